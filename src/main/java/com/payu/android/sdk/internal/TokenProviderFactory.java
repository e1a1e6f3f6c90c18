/*
 * Instantiates the merchant-configured TokenProviderService class. It falls back to the mock
 * provider only when the configuration is invalid and the REST environment mocks the network.
 */
package com.payu.android.sdk.internal;

import android.content.Context;

import com.payu.android.sdk.internal.rest.environment.RestEnvironment;
import com.payu.android.sdk.payment.configuration.ConfigurationDataProvider;
import com.payu.android.sdk.payment.configuration.IllegalConfigurationException;
import com.payu.android.sdk.payment.service.TokenProviderService;

public final class TokenProviderFactory {

    private ConfigurationDataProvider configurationDataProvider;
    private RestEnvironment restEnvironment;
    private ExternalServiceFactory externalServiceFactory;
    private MockTokenProviderService mockTokenProviderService;

    public TokenProviderFactory(ConfigurationDataProvider configurationDataProvider,
            RestEnvironment restEnvironment,
            ExternalServiceFactory externalServiceFactory,
            MockTokenProviderService mockTokenProviderService) {
        this.configurationDataProvider = configurationDataProvider;
        this.restEnvironment = restEnvironment;
        this.externalServiceFactory = externalServiceFactory;
        this.mockTokenProviderService = mockTokenProviderService;
    }

    /**
     * Any IllegalConfigurationException from reading the configured class or creating the service
     * is caught here. Without network mocking it is rethrown unchanged. With mocking, the injected
     * MockTokenProviderService is returned instead, so a missing provider class does not block
     * mock runs.
     */
    public TokenProviderService create(final Context context) {
        TokenProviderService providerService;

        try {
            Class tokenProviderClass = configurationDataProvider.getTokenProviderClass();
            providerService = ExternalServiceFactory.createService(context, tokenProviderClass,
                    TokenProviderService.class);
        } catch (IllegalConfigurationException e) {
            if (!restEnvironment.isMockingNetwork()) {
                throw e;
            }

            // The same mock instance is returned on every fallback.
            providerService = mockTokenProviderService;
        }

        return providerService;
    }
}
