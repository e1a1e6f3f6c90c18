package com.optimizely.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.JSON.OptimizelyGoal;
import com.optimizely.JSON.OptimizelyPluginConfig;
import com.optimizely.JSON.OptimizelyVariation;
import com.optimizely.JSON.OptimizelyView;
import com.optimizely.OptimizelyClient;
import com.optimizely.Optimizely;
import com.optimizely.events.MetricType;
import com.optimizely.support.AsyncExecutor;
import com.optimizely.variables.VariableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The project as the data file describes it (experiments, goals, audiences, plugins), with the
 * variation this device is in for each experiment, the user's attributes and custom tags. It is
 * also where live variables and original view values are read.
 */
public final class ExperimentTracker implements VariableSource {

    private static final Gson gson = new Gson();

    /**
     * The data file's shape.
     */
    static final class DataFile {
        @SerializedName("codeRevision")
        long codeRevision;
        @SerializedName("experiments")
        List<OptimizelyExperiment> experiments;
        @SerializedName("goals")
        List<OptimizelyGoal> goals;
        @SerializedName("audiences")
        Map<String, Object> audiences;
        @SerializedName("plugins")
        List<OptimizelyPluginConfig> plugins;
    }

    @NonNull
    private final OptimizelyClient client;

    @NonNull
    private volatile DataFile dataFile = new DataFile();

    @NonNull
    private final Map<String, OptimizelyExperiment> experiments = Collections.synchronizedMap(new LinkedHashMap<String, OptimizelyExperiment>());

    @NonNull
    private final Map<String, String> attributes = Collections.synchronizedMap(new HashMap<String, String>());

    @NonNull
    private final Map<String, String> customTags = Collections.synchronizedMap(new HashMap<String, String>());

    /**
     * Variations chosen in preview mode, by experiment id; they win over bucketing.
     */
    @NonNull
    private final Map<String, String> forcedVariations = Collections.synchronizedMap(new HashMap<String, String>());

    public ExperimentTracker(@NonNull OptimizelyClient client) {
        this.client = client;
    }

    /**
     * Reads a data file that an earlier start saved; null when there is none.
     */
    @Nullable
    public static String readCachedDataFile(@NonNull File file, @NonNull Optimizely logger) {
        if (!file.exists()) {
            return null;
        }
        try {
            return (String) new DataFileReadTask(file, logger)
                    .executeOnExecutor(AsyncExecutor.getExecutor()).get(5, TimeUnit.SECONDS);
        } catch (Exception e) {
            logger.writeLog(true, "OptimizelyUtils", "Reading data file failed: %s", new Object[]{e});
            return null;
        }
    }

    /**
     * Loads a data file and puts the device in one variation of each experiment it qualifies for.
     *
     * @return false when the text is no data file
     */
    public boolean load(@Nullable String json) {
        DataFile parsed;
        try {
            parsed = json == null ? null : gson.fromJson(json, DataFile.class);
        } catch (JsonSyntaxException e) {
            client.logError(true, "OptimizelyDataFile", "Malformed data file: %s", e.getLocalizedMessage());
            return false;
        }
        if (parsed == null) {
            return false;
        }
        dataFile = parsed;
        synchronized (experiments) {
            Map<String, OptimizelyExperiment> old = new HashMap<>(experiments);
            experiments.clear();
            if (parsed.experiments != null) {
                for (OptimizelyExperiment experiment : parsed.experiments) {
                    if (experiment == null || experiment.getExperimentId() == null) {
                        continue;
                    }
                    OptimizelyExperiment before = old.get(experiment.getExperimentId());
                    if (before != null) {
                        experiment.setVisitedCount(before.getVisitedCount());
                    }
                    experiments.put(experiment.getExperimentId(), experiment);
                }
            }
        }
        bucketAll();
        return true;
    }

    /**
     * Chooses each experiment's variation: the forced one in preview, else by the visitor's
     * bucket when the experiment runs and its audiences match.
     */
    public void bucketAll() {
        for (OptimizelyExperiment experiment : new ArrayList<>(experiments.values())) {
            experiment.setActiveVariation(chooseVariation(experiment));
        }
    }

    @Nullable
    private OptimizelyVariation chooseVariation(@NonNull OptimizelyExperiment experiment) {
        String forced = forcedVariations.get(experiment.getExperimentId());
        if (forced != null) {
            for (OptimizelyVariation variation : experiment.getVariations()) {
                if (forced.equals(variation.getVariationId())) {
                    return variation;
                }
            }
        }
        if (!experiment.isActive() || !client.getAudienceEvaluator().evaluate(experiment)) {
            return null;
        }
        int bucket = BucketHasher.hashToBucket(client.getVisitorId(), 1, experiment.getExperimentId());
        int end = 0;
        for (OptimizelyVariation variation : experiment.getVariations()) {
            end += variation.getWeight();
            if (bucket < end) {
                return variation;
            }
        }
        return null;
    }

    /**
     * Preview: shows the given variations, whatever the buckets say.
     */
    public void forceVariations(@NonNull Map<String, String> variationsByExperiment) {
        forcedVariations.putAll(variationsByExperiment);
        bucketAll();
    }

    /**
     * Counts a visit of the experiment; the first visit records its activation.
     */
    public static void track(@Nullable OptimizelyExperiment experiment, @NonNull OptimizelyClient client) {
        if (experiment == null || experiment.getActiveVariation() == null) {
            return;
        }
        int visits = experiment.getVisitedCount();
        experiment.setVisitedCount(visits + 1);
        if (visits == 0) {
            client.logDebug("OptimizelyExperiments", "Activated experiment %s in variation %s",
                    experiment.getExperimentId(), experiment.getActiveVariation().getVariationId());
            client.getEventsManager().trackExperiment(experiment);
            client.getMetrics().trackMetric(MetricType.ExperimentActivated);
        }
    }

    /**
     * A live variable: the value that an active variation sets, else the default. Reading it
     * counts as a visit of that experiment.
     */
    @Override
    @Nullable
    public Object getValue(@NonNull String variableKey, @Nullable Object defaultValue) {
        for (OptimizelyExperiment experiment : new ArrayList<>(experiments.values())) {
            OptimizelyVariation variation = experiment.getActiveVariation();
            if (variation != null && variation.getVariables() != null
                    && variation.getVariables().containsKey(variableKey)) {
                track(experiment, client);
                return variation.getVariables().get(variableKey);
            }
        }
        return defaultValue;
    }

    /**
     * The value that an active variation gives the property of the view at the selector, or null.
     */
    @Nullable
    public Object getVariableValue(@NonNull String optimizelyId, @NonNull String key) {
        for (OptimizelyExperiment experiment : new ArrayList<>(experiments.values())) {
            OptimizelyVariation variation = experiment.getActiveVariation();
            if (variation == null || variation.getViews() == null) {
                continue;
            }
            for (OptimizelyView view : variation.getViews()) {
                if (optimizelyId.equals(view.getOptimizelyId()) && key.equals(view.getKey())) {
                    return view.getValue();
                }
            }
        }
        return null;
    }

    public void markApplied(@NonNull OptimizelyView view) {
        view.setApplied(true);
    }

    /**
     * Whether the experiment counts for the goal: it is running and in a variation, and the goal
     * (when the id names one) belongs to it.
     */
    public boolean isExperimentActiveForUser(@NonNull String goalId, @NonNull String experimentId) {
        OptimizelyExperiment experiment = experiments.get(experimentId);
        if (experiment == null || !experiment.isActive() || experiment.getActiveVariation() == null) {
            return false;
        }
        for (OptimizelyGoal goal : getGoals()) {
            if (goal.getId() != null && goalId.equals(Long.toString(goal.getId()))) {
                return goal.getExperimentIds().contains(experimentId);
            }
        }
        return true;
    }

    @NonNull
    public Map<String, OptimizelyExperiment> getExperiments() {
        return experiments;
    }

    @NonNull
    public Map<String, OptimizelyExperiment> getExperimentMap() {
        return experiments;
    }

    @NonNull
    public List<OptimizelyGoal> getGoals() {
        List<OptimizelyGoal> goals = dataFile.goals;
        return goals != null ? goals : new ArrayList<OptimizelyGoal>();
    }

    @NonNull
    public Map<String, Object> getAudiences() {
        Map<String, Object> audiences = dataFile.audiences;
        return audiences != null ? audiences : new HashMap<String, Object>();
    }

    @NonNull
    public List<OptimizelyPluginConfig> getPluginConfigs() {
        List<OptimizelyPluginConfig> plugins = dataFile.plugins;
        return plugins != null ? plugins : new ArrayList<OptimizelyPluginConfig>();
    }

    public long getCodeRevision() {
        return dataFile.codeRevision;
    }

    @NonNull
    public Map<String, String> getCustomTags() {
        return customTags;
    }

    @Nullable
    public String getAttributeValue(@Nullable String name) {
        return name == null ? null : attributes.get(name);
    }

    public void setAttribute(@NonNull String name, @Nullable String value) {
        attributes.put(name, value);
    }
}
