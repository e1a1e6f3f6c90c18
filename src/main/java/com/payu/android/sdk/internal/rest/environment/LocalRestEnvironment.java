/*
 * Network settings for a local run: it reports that the network is mocked, gives fixed example
 * endpoints, supplies no client key store or password, turns certificate pinning off with no
 * allowed certificate list, and logs requests in full.
 */
package com.payu.android.sdk.internal.rest.environment;

import android.content.Context;

import com.google.common.base.Optional;
import com.payu.android.sdk.internal.TrustedCertificate;

import java.security.KeyStore;
import java.util.List;

import retrofit.RestAdapter.LogLevel;

public class LocalRestEnvironment implements RestEnvironment {

    @Override
    public boolean isMockingNetwork() {
        return true;
    }

    @Override
    public KeyStore getClientKeyStore(Context context) {
        // Returning null here and for the password means no client key store is provided.
        return null;
    }

    @Override
    public String getClientKeyStorePassword() {
        return null;
    }

    @Override
    public String getBpEndpointUrl() {
        return "http://mock.payment.example";
    }

    @Override
    public String getCpmEndpointUrl() {
        return "https://mock.payment.example";
    }

    @Override
    public String getStaticContentUrl() {
        return "https://static.payment.example";
    }

    @Override
    public Optional<List<TrustedCertificate>> getAllowedCertificates() {
        return Optional.absent();
    }

    @Override
    public boolean isPinningEnabled() {
        return false;
    }

    @Override
    public LogLevel getLogLevel() {
        return LogLevel.FULL;
    }

    @Override
    public String getStringRepresentation() {
        // Short name identifying this environment.
        return "local";
    }
}
