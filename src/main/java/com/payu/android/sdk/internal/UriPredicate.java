/*
 * Adapts one URI to Guava's raw Predicate so that Iterables.any can test a list of UriMatchers
 * against it; each element is cast, so an element that is not a UriMatcher throws.
 */
package com.payu.android.sdk.internal;

import android.net.Uri;

public final class UriPredicate implements com.google.common.base.Predicate {

    private final Uri uri;

    private UriPredicate(Uri uri) {
        this.uri = uri;
    }

    public static UriPredicate of(Uri uri) {
        return new UriPredicate(uri);
    }

    @Override
    public final boolean apply(Object matcher) {
        return ((UriMatcher) matcher).matches(uri);
    }
}
