/*
 * Matcher that gives the same fixed answer for every URI without looking at it; never() builds one
 * that matches nothing.
 */
package com.payu.android.sdk.internal;

import android.net.Uri;

public final class ConstantUriMatcher implements UriMatcher {

    private boolean result;

    public ConstantUriMatcher(boolean result) {
        this.result = result;
    }

    public static ConstantUriMatcher never() {
        return new ConstantUriMatcher(false);
    }

    @Override
    public final boolean matches(Uri uri) {
        return result;
    }
}
