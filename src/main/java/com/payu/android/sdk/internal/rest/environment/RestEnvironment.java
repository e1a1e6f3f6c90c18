/*
 * Contract for one backend setup: endpoint addresses, client key store and password, certificate
 * pinning, the Retrofit log level, and the name by which RestEnvironmentResolver matches a
 * configured environment.
 */
package com.payu.android.sdk.internal.rest.environment;

import android.content.Context;

import com.google.common.base.Optional;
import com.payu.android.sdk.internal.TrustedCertificate;

import java.security.KeyStore;
import java.util.List;

import retrofit.RestAdapter.LogLevel;

/**
 * Where and how the SDK talks to the payment server.
 */
public interface RestEnvironment {

    boolean isMockingNetwork();

    KeyStore getClientKeyStore(Context context);

    String getClientKeyStorePassword();

    String getBpEndpointUrl();

    String getCpmEndpointUrl();

    String getStaticContentUrl();

    Optional<List<TrustedCertificate>> getAllowedCertificates();

    boolean isPinningEnabled();

    LogLevel getLogLevel();

    /**
     * Compared with equals against the configured name. The first environment in the resolver's
     * list with a matching value is the one chosen.
     */
    String getStringRepresentation();
}
