package com.payu.android.sdk.payment.configuration;

/**
 * Thrown when the application's setup of the SDK (manifest, configuration) is incomplete.
 */
public class IllegalConfigurationException extends RuntimeException {

    public IllegalConfigurationException(String message) {
        super(message);
    }
}
