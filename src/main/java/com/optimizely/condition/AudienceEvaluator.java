package com.optimizely.condition;

import android.support.annotation.NonNull;

import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.OptimizelyClient;

import java.util.Map;

/**
 * Class to evaluate Audiences.
 */
public final class AudienceEvaluator {
    private OptimizelyClient projectConfig;
    private MatcherFactory matcherFactory;

    /**
     * Constructor.
     *
     * @param projectConfig         the project config
     * @param matcherFactory        the matcher factory
     */
    public AudienceEvaluator(@NonNull OptimizelyClient projectConfig, @NonNull MatcherFactory matcherFactory){
        this.projectConfig = projectConfig;
        this.matcherFactory = matcherFactory;
    }

    /**
     * Evaluate whether all audiences of the experiment match.
     *
     * @param experiment         the experiment
     * @return if matches        true or false
     */

    public final boolean evaluate(@NonNull OptimizelyExperiment experiment) {
        Map<String, Object> audiencesMap = (Map<String, Object>) projectConfig.getProjectData().getAudiences();

        boolean matches = true;
        // Every audience listed on the experiment must match. An empty list yields true.
        for (String audienceId: experiment.getAudiences()) {
            @SuppressWarnings("unchecked")
            Map<String, Object> audienceDef = (Map<String, Object>) audiencesMap.get(audienceId);
            boolean audienceResult = false;
            if (audienceDef == null) {
                // A missing audience counts as non-matching. The loop continues, so every missing
                // ID is logged.
                projectConfig.log(true, "AUDIENCES", "Audience with ID %s was not found", new Object[]{ audienceId });
            } else {
                Condition conditions = matcherFactory.getAudienceCondition();
                audienceResult = conditions.matches(audienceDef);
            }

            // &= does not short-circuit, so the remaining audiences are still evaluated after a
            // failure.
            matches &= audienceResult;
        }

        return matches;
    }
}
