package com.optimizely.condition;

import android.support.annotation.NonNull;

import com.optimizely.OptimizelyClient;

/**
 * Non null matcher.
 */
public final class NonNullCondition implements Condition {
    private OptimizelyClient projectConfig;

    /**
     * Constructor.
     *
     * @param projectConfig         config
     */
    public NonNullCondition(OptimizelyClient projectConfig) {
        this.projectConfig = projectConfig;
    }

    /**
     * Match non-null values.
     *
     * @param object                Json object
     * @return matched              matched or not matched
     */
    @Override
    public final boolean matches(@NonNull Object object) {
        // The argument is ignored. The result depends only on whether the attribute currently
        // named by the client is non-null.
        return projectConfig.getAttribute(projectConfig.getCurrentAttributeName()) != null;
    }
}
