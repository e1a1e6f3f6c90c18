/*
 * Networked environment with no client key store, no pinning and no Retrofit logging. Its three
 * endpoint URLs share one base address, read from a system property each time an endpoint is asked
 * for, so a changed property affects later calls.
 */
package com.payu.android.sdk.internal.rest.environment;

import android.content.Context;

import com.google.common.base.Optional;
import com.payu.android.sdk.internal.TrustedCertificate;

import java.security.KeyStore;
import java.util.List;

import retrofit.RestAdapter.LogLevel;

/**
 * The payment server over the network. Its address is the setting "payu.server.url" (a system
 * property), by default the stand-in server on this machine.
 */
public class ServerRestEnvironment implements RestEnvironment {

    static final String SERVER_URL_SETTING = "payu.server.url";

    private static String serverUrl() {
        return System.getProperty(SERVER_URL_SETTING, "http://127.0.0.1:8091");
    }

    @Override
    public boolean isMockingNetwork() {
        return false;
    }

    @Override
    public KeyStore getClientKeyStore(Context context) {
        // Returns null rather than an empty KeyStore, as getClientKeyStorePassword does for the
        // password.
        return null;
    }

    @Override
    public String getClientKeyStorePassword() {
        return null;
    }

    @Override
    public String getBpEndpointUrl() {
        return serverUrl() + "/bp";
    }

    @Override
    public String getCpmEndpointUrl() {
        return serverUrl() + "/cpm";
    }

    @Override
    public String getStaticContentUrl() {
        return serverUrl() + "/static";
    }

    @Override
    public Optional<List<TrustedCertificate>> getAllowedCertificates() {
        // Absent, in step with isPinningEnabled returning false.
        return Optional.absent();
    }

    @Override
    public boolean isPinningEnabled() {
        return false;
    }

    @Override
    public LogLevel getLogLevel() {
        return LogLevel.NONE;
    }

    @Override
    public String getStringRepresentation() {
        // The name that RestEnvironmentResolver matches. The resolver adds this environment first,
        // so it is also the fallback.
        return "server";
    }
}
