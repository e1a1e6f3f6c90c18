/*
 * Builds a real CvvApi client for a given protocol and host, using the adapter factory and REST
 * environment from the shared ApiClient configuration.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Preconditions;
import retrofit.Endpoint;
import retrofit.Endpoints;
import com.payu.android.sdk.internal.rest.environment.RestEnvironment;

public final class ConfiguredApiFactory implements ApiFactory {

    private ApiClient apiConfig;

    public ConfiguredApiFactory(ApiClient apiConfig) {
        this.apiConfig = apiConfig;
    }

    /**
     * The argument is first written into the shared apiConfig and only then null-checked, so a
     * null value throws NullPointerException but stays stored. Each call builds a new adapter with
     * a fixed endpoint.
     */
    @Override
    public CvvApi createCvvApi(String protocolAndHost) {
        apiConfig.protocolAndHost = protocolAndHost;

        Preconditions.checkNotNull(apiConfig.protocolAndHost, "ProtocolAndHost must be set");
        RestAdapterFactory builderFactory = apiConfig.builderFactory;
        RestEnvironment restEnvironment = apiConfig.restEnvironment;
        Endpoint endpoint = Endpoints.newFixedEndpoint(apiConfig.protocolAndHost);

        return builderFactory.createAdapterBuilder(restEnvironment).setEndpoint(endpoint).build()
                .create(CvvApi.class);
    }
}
