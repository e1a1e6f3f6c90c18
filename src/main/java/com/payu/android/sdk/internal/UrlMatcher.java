/*
 * Classifies a loaded URL as a token, error or success URL; NONE matches nothing.
 */
package com.payu.android.sdk.internal;

public interface UrlMatcher {

    UrlMatcher NONE = new NoOpUrlMatcher();

    boolean isTokenUrl(String url);

    boolean isErrorUrl(String url);

    boolean isSuccessUrl(String url);
}
