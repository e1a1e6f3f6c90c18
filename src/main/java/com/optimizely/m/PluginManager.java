/*
 * Decides which registered plugins to start and in what order, then starts them. loadConfigs
 * records each enabled config from the experiment tracker and marks its id pending. startPlugins
 * runs a depth-first walk over the pending ids to build a dependency-first order, then starts each
 * plugin in that order once it is enabled, has its permissions and has every dependency already
 * started. A started plugin's lifecycle callbacks are registered with the application and its
 * message listener with the client. The started, stopped and callback collections persist across
 * calls, while the pending set is emptied after each run, so loadConfigs must run before
 * startPlugins for anything to start.
 */
package com.optimizely.m;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonObject;
import com.optimizely.JSON.OptimizelyPluginConfig;
import com.optimizely.OptimizelyClient;
import com.optimizely.util.ExperimentTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class PluginManager {

    /**
     * Always empty and unmodifiable, so the contains check against it in startPlugins is always
     * false.
     */
    @NonNull
    private static final Set<String> emptyPluginSet = Collections.unmodifiableSet(new HashSet<String>());

    /**
     * Enabled configs keyed by config id; startPlugins looks them up by plugin name.
     */
    @NonNull
    private final Map<String, OptimizelyPluginConfig> configs = new HashMap<>();

    /**
     * Plugins available for ordering and starting, keyed by id; ids with no entry here are skipped
     * by both the walk and the start loop.
     */
    @NonNull
    protected Map<String, Plugin> plugins = new HashMap<>();

    @NonNull
    private Set<String> startedPlugins = new HashSet<>();

    /**
     * Ids of enabled configs; a plugin is started only if its name is in this set.
     */
    @NonNull
    private Set<String> enabledIds = new HashSet<>();

    @NonNull
    private Set<String> stoppedPlugins = new HashSet<>();

    /**
     * Ids queued by loadConfigs, then consumed and cleared by startPlugins.
     */
    @NonNull
    private Set<String> pendingIds = new HashSet<>();

    /**
     * Callbacks registered per plugin name, kept so stopPlugin can unregister them.
     */
    @NonNull
    private Map<String, Application.ActivityLifecycleCallbacks> lifecycleCallbacks = new HashMap<>();

    @NonNull
    private OptimizelyClient optimizely;

    public PluginManager(@NonNull OptimizelyClient optimizely) {
        this.optimizely = optimizely;
    }

    /**
     * Queues nothing when the client has no tracker, and ignores disabled configs entirely.
     */
    public final void loadConfigs() {
        ExperimentTracker tracker = optimizely.getExperimentTracker();
        if (tracker == null) {
            return;
        }
        List<OptimizelyPluginConfig> list = tracker.getPluginConfigs();
        for (OptimizelyPluginConfig config : list) {
            if (config.getEnabled()) {
                configs.put(config.getId(), config);
                enabledIds.add(config.getId());
                pendingIds.add(config.getId());
            }
        }
    }

    /**
     * Dependencies are met only when every listed name is already in startedPlugins, so the caller
     * must start dependencies first. A null list means none; duplicate names collapse in the set,
     * and each missing one is logged once.
     */
    private boolean checkDependencies(@NonNull Plugin plugin) {
        List<String> dependencies = plugin.getDependencies();
        if (dependencies == null) {
            return true;
        }
        Set<String> unmet = new HashSet<>();
        unmet.addAll(dependencies);

        // Compute the set of unstarted dependencies.
        for (String dependency : dependencies) {
            if (startedPlugins.contains(dependency)) {
                unmet.remove(dependency);
            }
        }

        String name = plugin.getName();
        for (String dep : unmet) {
            optimizely.log(true, name, String.format("Cannot activate %s. Missing dependency %s", name, dep));
        }

        return unmet.isEmpty();
    }

    /**
     * Copies the permissions into a set, removes each one the context reports as granted, and
     * treats what is left as missing. A null list passes, but a null entry is never removed, so it
     * counts as missing. Any exception during the checks fails the plugin without logging.
     */
    private boolean checkPermissions(@NonNull Plugin plugin) {
        Context context = optimizely.getContext();

        Set<String> permissions = new HashSet<>();
        List<String> pluginPermissions = plugin.getPermissions();
        if (pluginPermissions == null) {
            return true;
        }
        permissions.addAll(pluginPermissions);

        try {
            Iterator<String> iterator = permissions.iterator();
            while (iterator.hasNext()) {
                String permission = iterator.next();
                if (permission != null && context.checkCallingOrSelfPermission(permission) ==
                        PackageManager.PERMISSION_GRANTED) {
                    iterator.remove();
                }
            }
        } catch (Exception ignored) {
            return false;
        }

        for (String permission : permissions) {
            optimizely.log(true, plugin.getName(),
                    String.format("Cannot activate %s. Missing permission %s",
                            plugin.getName(), permission));
        }
        return permissions.isEmpty();
    }

    /**
     * Acts only on a plugin whose name is in startedPlugins; for a plugin that never started,
     * including one whose start returned false, the call changes nothing.
     */
    private void stopPlugin(@NonNull Plugin plugin) {
        String name = plugin.getName();
        if (startedPlugins.remove(name)) {
            Application.ActivityLifecycleCallbacks callbacks = lifecycleCallbacks.get(plugin.getName());
            if (callbacks != null) {
                optimizely.application.unregisterActivityLifecycleCallbacks(callbacks);
            }
            stoppedPlugins.add(name);
        }
    }

    public final void startPlugins() {
        Set<String> pending = pendingIds;

        // Compute the desired topological order of activation operations, while watching for cycles.
        LinkedList<String> ordering = new LinkedList<>();
        // activeVisits holds the current path for cycle detection and is cleared for each root;
        // completeVisits persists, so each id is walked at most once.
        Set<String> activeVisits = new HashSet<>();
        Set<String> completeVisits = new HashSet<>();

        for (String id : pending) {
            activeVisits.clear();
            if (!completeVisits.contains(id)) {
                visitPlugin(id, ordering, activeVisits, completeVisits);
            }
        }

        // Iterate over a copy of the computed ordering.
        ArrayList<String> naiveOrder = new ArrayList<>(ordering);
        // Trace: with pending {B} and B depending on A, the walk appends A then B, so A starts
        // first and B's dependency check then finds A in startedPlugins.
        for (String id : naiveOrder) {
            Plugin plugin = plugins.get(id);
            if (plugin == null) {
                continue;
            }

            boolean active = true;
            // Because emptyPluginSet is empty, this step makes active false, and the result equals
            // whether the name is in enabledIds.
            active &= emptyPluginSet.contains(plugin.getName());
            active |= enabledIds.contains(plugin.getName());
            if (!active) {
                continue;
            }

            if (!checkPermissions(plugin)) {
                continue;
            }

            // if dependencies were not met, then the plugin should not be started
            if (!checkDependencies(plugin)) {
                continue;
            }

            // Skips plugins already started by an earlier run.
            if (startedPlugins.contains(id)) {
                continue;
            }

            // the plugin is okay to start, start it now
            String pluginName = plugin.getName();

            try {
                JSONObject settings = new JSONObject();
                if (configs.containsKey(pluginName)) {
                    OptimizelyPluginConfig config = configs.get(pluginName);
                    settings = toJsonObject(config.getConfig());
                }

                // A false return is logged, and the plugin never enters startedPlugins.
                if (!plugin.start()) {
                    optimizely.log(true, pluginName, "Plugin failed to start.");
                    stopPlugin(plugin);
                    continue;
                }

                // Recorded before the callbacks and listener are attached, so a later throw still
                // leaves the plugin in startedPlugins, where stopPlugin can remove it.
                startedPlugins.add(pluginName);

                Application.ActivityLifecycleCallbacks callbacks = plugin.getLifecycleCallbacks();
                if (callbacks != null) {
                    optimizely.application.registerActivityLifecycleCallbacks(callbacks);
                    lifecycleCallbacks.put(plugin.getName(), callbacks);
                }

                MessageListener listener = plugin.getMessageListener();
                if (listener != null) {
                    OptimizelyClient.addMessageListener(listener);
                }

                optimizely.logMessage(pluginName, "Plugin Activated Successfully");
            } catch (Throwable e) {
                optimizely.log(true, pluginName,
                        "Plugin failed to start with error %s", e.getLocalizedMessage());
                stopPlugin(plugin);
            }
        }
        // Clearing the queue means a later call only considers ids queued by a later loadConfigs.
        pendingIds.clear();
    }

    /**
     * Depth-first walk that appends an id to outList only after all its dependencies were
     * appended, and returns whether it was appended. A missing plugin, a cycle or any failed
     * dependency returns false, so every plugin depending on it is left out of the order.
     */
    private boolean visitPlugin(@NonNull String id, @NonNull LinkedList<String> outList,
                                @NonNull Set<String> activeVisits, @NonNull Set<String> completeVisits) {
        Plugin plugin = plugins.get(id);
        if (plugin == null) {
            return false;
        }

        // Flag any cycles and return a failure.
        if (activeVisits.contains(id)) {
            // Re-entering an id on the current path is a cycle; marking it complete makes later
            // visits return false at once, and stopPlugin has an effect only if it was already
            // started.
            optimizely.log(true, id, "Plugin %s has a circular dependency, and cannot be started.", id);
            completeVisits.add(id);
            stopPlugin(plugin);
            return false;
        }

        // Quick return for completed visits.
        if (completeVisits.contains(id)) {
            // A completed id reports success only if it made it into the list.
            return outList.contains(id);
        }

        activeVisits.add(id);

        boolean shouldVisit = true;
        if (plugin.getDependencies() != null) {
            for (String dependency : plugin.getDependencies()) {
                // The compound assignment evaluates each call, so every dependency is walked and
                // marked even after one fails.
                shouldVisit &= visitPlugin(dependency, outList, activeVisits, completeVisits);
            }
        }

        if (shouldVisit) {
            completeVisits.add(id);
            outList.addLast(id);
        }
        activeVisits.remove(id);

        return shouldVisit;
    }

    /**
     * Converts the Gson object by serializing it to text and parsing it back; null or unparsable
     * input yields an empty object.
     */
    @NonNull
    private static JSONObject toJsonObject(@Nullable JsonObject node) {
        if (node == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(node.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
