/*
 * Builds one RequestInterceptor that runs several others against the same request.
 */
package com.payu.android.sdk.internal;

import retrofit.RequestInterceptor;

/**
 * Joins request interceptors.
 */
public final class Interceptors {

    /**
     * Runs each interceptor in the order given.
     */
    public static RequestInterceptor combine(final RequestInterceptor... interceptors) {
        return new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                // With no interceptors the request is left unchanged; an exception from one stops
                // the ones after it.
                for (RequestInterceptor interceptor : interceptors) {
                    interceptor.intercept(request);
                }
            }
        };
    }
}
