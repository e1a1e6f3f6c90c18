/*
 * Reads the SDK configuration from string resources looked up by name, and treats a missing or
 * empty string alike as unset. The environment is optional and the locale falls back to the device
 * default. The token provider class is required: it must load and subclass TokenProviderService,
 * or IllegalConfigurationException is thrown.
 */
package com.payu.android.sdk.internal;

import android.content.res.Resources;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.payu.android.sdk.payment.configuration.ConfigurationDataProvider;
import com.payu.android.sdk.payment.configuration.IllegalConfigurationException;
import com.payu.android.sdk.payment.service.TokenProviderService;

import java.util.Locale;

/**
 * Configuration from the application's strings: payu_environment (environment name),
 * payu_language (UI language code) and payu_token_provider_service (class name of its
 * TokenProviderService).
 */
public final class ResourceConfigurationProvider implements ConfigurationDataProvider {

    private final Resources resources;
    private final ResourceProvider resourceProvider;

    public ResourceConfigurationProvider(Resources resources, ResourceProvider resourceProvider) {
        this.resources = resources;
        this.resourceProvider = resourceProvider;
    }

    private String getString(String name) {
        int id = resourceProvider.getStringId(name);
        // An id of 0 means no such resource; emptyToNull makes an empty value count as unset too.
        return id == 0 ? null : Strings.emptyToNull(resources.getString(id));
    }

    @Override
    public Optional<String> getEnvironment() {
        return Optional.fromNullable(getString("payu_environment"));
    }

    @Override
    public Locale getLocale() {
        String language = getString("payu_language");
        // The value is used as the language only; "pl" gives a Locale with language pl and no
        // country.
        return language == null ? Locale.getDefault() : new Locale(language);
    }

    @Override
    public Class<? extends TokenProviderService> getTokenProviderClass() {
        String className = getString("payu_token_provider_service");
        if (className == null) {
            throw new IllegalConfigurationException("payu_token_provider_service is not set in resources");
        }
        try {
            // asSubclass throws ClassCastException when the loaded class is not a
            // TokenProviderService, so a missing class and a wrong type give the same
            // configuration error.
            return Class.forName(className).asSubclass(TokenProviderService.class);
        } catch (ClassNotFoundException | ClassCastException e) {
            throw new IllegalConfigurationException(className + " is not a TokenProviderService");
        }
    }
}
