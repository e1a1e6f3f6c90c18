package com.payu.android.sdk.internal;

import android.net.Uri;

public final class UriPartsMatcher implements UriMatcher {

    private Uri uri;

    public UriPartsMatcher(Uri uri) {
        com.google.common.base.Preconditions.checkNotNull(uri);
        this.uri = uri;
    }

    @Override
    public final boolean matches(Uri uri) {
        // Scheme, host and path must all be equal, and query, fragment and port are ignored. The
        // stored URI needs all three parts.
        return this.uri.getHost().equals(uri.getHost()) &&
                this.uri.getPath().equals(uri.getPath()) &&
                this.uri.getScheme().equals(uri.getScheme());
    }
}
