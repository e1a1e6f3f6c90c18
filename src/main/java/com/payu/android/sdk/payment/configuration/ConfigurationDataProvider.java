package com.payu.android.sdk.payment.configuration;

import com.google.common.base.Optional;
import java.util.Locale;
import com.payu.android.sdk.payment.service.TokenProviderService;

/**
 * Provider for SDK configuration
 */
public interface ConfigurationDataProvider {

    /**
     * Returned as an Optional, so callers must handle the absent case.
     */
    Optional<String> getEnvironment();

    /**
     * @return locale for UI
     */
    Locale getLocale();

    /**
     * @return service class which will provide payment token
     */
    Class<? extends TokenProviderService> getTokenProviderClass();
}
