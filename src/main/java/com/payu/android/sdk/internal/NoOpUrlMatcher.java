/*
 * UrlMatcher behind UrlMatcher.NONE that matches nothing, so the web view client lets every URL
 * load normally.
 */
package com.payu.android.sdk.internal;

final class NoOpUrlMatcher implements UrlMatcher {

    @Override
    public final boolean isTokenUrl(String url) {
        return false;
    }

    @Override
    public final boolean isErrorUrl(String url) {
        return false;
    }

    @Override
    public final boolean isSuccessUrl(String url) {
        return false;
    }
}
