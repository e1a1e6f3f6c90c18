package com.payu.android.sdk.internal.configuration;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.google.common.base.Optional;
import com.payu.android.sdk.internal.rest.environment.RestEnvironment;
import com.payu.android.sdk.payment.configuration.ConfigurationDataProvider;
import com.payu.android.sdk.payment.configuration.IllegalConfigurationException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestEnvironmentResolverTest {

    @Test
    public void configuredEnvironmentResolvesToLocalServer() {
        Context context = RuntimeEnvironment.getApplication();
        ConfigurationDataProvider provider = ConfigurationDataProviderHolder.getInstance(context);
        RestEnvironmentResolver resolver = new RestEnvironmentResolver(new EnvironmentClassPathScanner(context.getApplicationInfo()));

        RestEnvironment environment = resolver.get(provider.getEnvironment());

        assertEquals("http://127.0.0.1:8091/cpm", environment.getCpmEndpointUrl());
        assertEquals("local", resolver.get(Optional.of("local")).getStringRepresentation());
    }

    @Test(expected = IllegalConfigurationException.class)
    public void missingTokenProviderIsAConfigurationError() {
        ConfigurationDataProviderHolder.getInstance(RuntimeEnvironment.getApplication()).getTokenProviderClass();
    }
}
