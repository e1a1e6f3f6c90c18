package com.payu.android.sdk.internal;

import android.content.Context;

import com.payu.android.sdk.internal.rest.environment.RestEnvironment;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

/**
 * Builds the Retrofit adapters for an environment: by default against its BP endpoint, with the
 * environment's log level.
 */
public final class RestAdapterFactory {

    private final Context context;

    public RestAdapterFactory(Context context) {
        this.context = context;
    }

    public RestAdapter.Builder createAdapterBuilder(RestEnvironment environment) {
        return new RestAdapter.Builder()
                .setEndpoint(toEndpointUrl(environment.getBpEndpointUrl()))
                .setLogLevel(environment.getLogLevel());
    }

    public RestAdapter createAdapter(RestEnvironment environment) {
        return createAdapterBuilder(environment).build();
    }

    /**
     * Adds the interceptor that puts the SDK's headers and the access token on each request.
     */
    public RestAdapter createAuthorizedAdapter(RestEnvironment environment, RequestInterceptor interceptor) {
        return createAdapterBuilder(environment).setRequestInterceptor(interceptor).build();
    }

    /**
     * An adapter that needs no factory instance: the environment's BP endpoint, nothing added.
     */
    public static RestAdapter createStandaloneAdapter(RestEnvironment environment) {
        return new RestAdapter.Builder()
                .setEndpoint(toEndpointUrl(environment.getBpEndpointUrl()))
                .setLogLevel(environment.getLogLevel())
                .build();
    }

    /**
     * Drops a trailing slash: Retrofit joins the endpoint with paths that start with one.
     */
    public static String toEndpointUrl(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
