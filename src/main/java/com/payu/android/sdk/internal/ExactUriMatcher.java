/*
 * Matches only a URI equal to a fixed one; Uri.equals compares the full string form, and a null
 * reference is rejected at construction.
 */
package com.payu.android.sdk.internal;

import android.net.Uri;

public final class ExactUriMatcher implements UriMatcher {

    private Uri uri;

    public ExactUriMatcher(Uri uri) {
        com.google.common.base.Preconditions.checkNotNull(uri);
        this.uri = uri;
    }

    @Override
    public final boolean matches(Uri uri) {
        return this.uri.equals(uri);
    }
}
