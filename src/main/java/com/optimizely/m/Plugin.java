package com.optimizely.m;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

/**
 * Unit that PluginManager orders by dependency, checks for enablement and permissions, then
 * starts. getName is the key used in dependency lists, config ids and the manager's sets, so it
 * must be unique and stable. A null dependency list counts as none.
 */
public interface Plugin {
    /**
     * All the plugins need a name. This name will be used for keeping track of
     * dependencies and other plugins.
     */
    @NonNull
    String getName();

    /**
     * Plugins may depend on other plugins. By declaring dependencies here, we
     * ensure that those plugins are started _before_ this plugin.
     */
    List<String> getDependencies();

    /**
     * List the permissions (see strings at the top of Manifest.permission) that this
     * plugin requires to run.
     */
    @Nullable
    List<String> getPermissions();

    /**
     * If the plugin starts correctly, it should return true.
     */
    boolean start();

    /**
     * If a plugin needs live hooks into the lifecycle of the application, it can
     * provide the activity lifecycle callbacks here. They will be registered
     * with the application when the plugin is started.
     */
    @Nullable
    Application.ActivityLifecycleCallbacks getLifecycleCallbacks();

    /**
     * This plugin may provide a message listener to hook into Optimizely.
     * The listener will be registered with Optimizely if it is not null.
     */
    @Nullable
    MessageListener getMessageListener();
}
