/*
 * Wraps a Uri. getBaseUrl keeps only the scheme and host, dropping any port, path and query.
 */
package com.payu.android.sdk.internal;

import android.net.Uri;

public final class UriHolder {

    public Uri uri;

    public UriHolder(Uri uri) {
        this.uri = uri;
    }

    public final String getBaseUrl() {
        return this.uri.getScheme() + "://" + this.uri.getHost();
    }
}
