package com.payu.android.sdk.internal.configuration;

import android.content.Context;

import com.payu.android.sdk.internal.ResourceConfigurationProvider;
import com.payu.android.sdk.internal.ResourceProvider;
import com.payu.android.sdk.payment.configuration.ConfigurationDataProvider;

/**
 * Keeps the configuration that AuthorizationService was created with; until then the one read
 * from the application's resources.
 */
public final class ConfigurationDataProviderHolder {

    private static ConfigurationDataProvider instance;

    public static synchronized ConfigurationDataProvider getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceConfigurationProvider(context.getResources(), new ResourceProvider(context));
        }
        return instance;
    }

    public static synchronized void setInstance(ConfigurationDataProvider provider) {
        instance = provider;
    }
}
