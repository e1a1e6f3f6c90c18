/*
 * Tests whether a URI meets one condition; AnyOfUriMatcher combines several of them.
 */
package com.payu.android.sdk.internal;

import android.net.Uri;

public interface UriMatcher {

    boolean matches(Uri uri);
}
