/*
 * Holds the Android context, a RestAdapterFactory and a StaticContentUrlBuilder in public mutable
 * fields, and offers a static helper that wraps a Retrofit RestAdapter in a MockRestAdapter.
 */
package com.payu.android.sdk.internal;

import android.content.Context;

import retrofit.MockRestAdapter;
import retrofit.RestAdapter;

public final class ApiConfig {

    public Context context;

    public RestAdapterFactory settings;

    public StaticContentUrlBuilder config;

    public ApiConfig(final Context context, final RestAdapterFactory settings,
                     final StaticContentUrlBuilder config) {
        this.context = context;
        this.settings = settings;
        this.config = config;
    }

    /**
     * Simulated calls wait 500 ms and never fail, because the error percentage is 0.
     */
    public static MockRestAdapter createMockAdapter(RestAdapter restAdapter) {
        MockRestAdapter mockAdapter = MockRestAdapter.from(restAdapter);
        mockAdapter.setDelay(500L);
        mockAdapter.setErrorPercentage(0);
        return mockAdapter;
    }
}
