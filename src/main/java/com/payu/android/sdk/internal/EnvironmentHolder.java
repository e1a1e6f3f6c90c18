/*
 * Holds a mutable RestEnvironment reference that AuthorizationWebViewClient reads when it builds
 * the token URL.
 */
package com.payu.android.sdk.internal;

import com.payu.android.sdk.internal.rest.environment.RestEnvironment;

/**
 * Simple wrapper over {@link RestEnvironment}.
 */

public final class EnvironmentHolder {

    RestEnvironment environment;

    public EnvironmentHolder(RestEnvironment restEnvironment) {
        this.environment = restEnvironment;
    }
}
