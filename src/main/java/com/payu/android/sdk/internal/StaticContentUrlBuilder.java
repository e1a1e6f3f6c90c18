/*
 * Prefixes relative paths with the environment's static content URL.
 */
package com.payu.android.sdk.internal;

import com.payu.android.sdk.internal.rest.environment.RestEnvironment;

/**
 * Builds URLs of static content for the given environment.
 */

public final class StaticContentUrlBuilder {

    private RestEnvironment environment;

    public StaticContentUrlBuilder(RestEnvironment restEnvironment) {
        this.environment = restEnvironment;
    }

    /**
     * Plain concatenation with no separator handling: a base ending in / plus img/a.png gives
     * base/img/a.png, while a leading / on the path as well gives a double slash.
     */
    public final String buildStaticUrl(String url) {
        StringBuilder stringBuilder = new StringBuilder(environment.getStaticContentUrl());
        return stringBuilder.append(url).toString();
    }
}
