package com.payu.android.sdk.internal;

import com.payu.android.sdk.internal.rest.environment.RestEnvironment;

/**
 * What ConfiguredApiFactory needs to build a CVV client for a host: the adapter factory, the
 * environment and the host itself.
 */
public final class ApiClient {

    public final RestAdapterFactory builderFactory;
    public final RestEnvironment restEnvironment;
    public String protocolAndHost;

    public ApiClient(RestAdapterFactory builderFactory, RestEnvironment restEnvironment) {
        this.builderFactory = builderFactory;
        this.restEnvironment = restEnvironment;
    }
}
