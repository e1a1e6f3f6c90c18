package com.payu.android.sdk.internal;

import com.google.common.base.Preconditions;
import com.payu.android.sdk.internal.rest.environment.RestEnvironment;

public final class ConfiguredApiFactory implements ApiFactory {

    private ApiConfig apiConfig;

    public ConfiguredApiFactory(ApiConfig apiConfig) {
        this.apiConfig = apiConfig;
    }

    @Override
    public CvvApi createCvvApi(String protocolAndHost) {
        // Overwrites the shared config's value on every call, before the null check. A null
        // argument therefore clears the value and then throws.
        apiConfig.protocolAndHost = protocolAndHost;

        ApiConfig config = this.apiConfig;
        Preconditions.checkNotNull(config.protocolAndHost, "ProtocolAndHost must be set");
        RestAdapterBuilderFactory builderFactory = config.builderFactory;
        RestEnvironment restEnvironment = config.restEnvironment;
        SimpleEndpoint endpoint = new SimpleEndpoint(config.protocolAndHost);

        // Builds a fresh adapter on every call.
        return builderFactory.createBuilder(restEnvironment).setEndpoint(endpoint).build()
                .create(CvvApi.class);
    }
}
