/*
 * Process-wide holder for the RegistrationSettings that registration code reads through
 * getConfiguration. setConfiguration must run first or every read throws, and a later call
 * replaces the earlier settings.
 */
package com.dordarex.android.registration;

import android.support.annotation.NonNull;

import com.dordarex.android.appindex.util.Preconditions;

public final class RegistrationConfig {
    private static RegistrationSettings configuration;

    @NonNull
    public static RegistrationSettings getConfiguration() {
        if (configuration != null) {
            return configuration;
        }
        throw new RuntimeException("Registration configuration is not initialized");
    }

    public static void setConfiguration(@NonNull RegistrationSettings config) {
        configuration = Preconditions.checkNotNull(config, "config == null");
    }
}
