/*
 * Matches only URIs that have no query component at all.
 */
package com.payu.android.sdk.internal;

import android.net.Uri;

public final class NoQueryMatcher implements UriMatcher {

    @Override
    public final boolean matches(Uri uri) {
        return uri.getQuery() == null;
    }
}
