/*
 * Keeps one ResourcesConfig in a static field. setConfig must run before any getConfig, which
 * otherwise throws IllegalStateException, and a later setConfig replaces the earlier config.
 */
package pl.ixdavia.android.common.base.resources;

import android.support.annotation.NonNull;

public final class ResourcesConfigHolder {
    private static ResourcesConfig config;

    public static void setConfig(@NonNull ResourcesConfig config) {
        ResourcesConfigHolder.config = config;
    }

    @NonNull
    public static ResourcesConfig getConfig() {
        if (config == null) {
            throw new IllegalStateException("BaseResourcesConfig has to be initialized first.");
        }
        return config;
    }
}
