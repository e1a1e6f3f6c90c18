/*
 * Guava Function turning a URL string into an ExactUriMatcher for its parsed Uri.
 */
package com.payu.android.sdk.internal;

import android.net.Uri;

import com.google.common.base.Function;

final class UriRuleMapper implements Function<String, UriMatcher> {

    @Override
    public final UriMatcher apply(String url) {
        return new ExactUriMatcher(Uri.parse(url));
    }
}
