/*
 * Matches a URI whose named query parameter has an expected value, both taken from a
 * NameValuePair; equality follows the pair.
 */
package com.payu.android.sdk.internal;

import android.net.Uri;

import java.util.Arrays;

public final class QueryParamValueMatcher implements UriMatcher {

    private final NameValuePair pair;

    public QueryParamValueMatcher(NameValuePair pair) {
        this.pair = pair;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final QueryParamValueMatcher matcher = (QueryParamValueMatcher) o;

        return com.google.common.base.Objects.equal(pair, matcher.pair);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{pair});
    }

    @Override
    public final boolean matches(Uri uri) {
        // Only the first decoded occurrence is read: for '?a=1&a=2' and the pair (a, 2) the value
        // is '1', so there is no match; a missing parameter gives null and fails.
        String value = uri.getQueryParameter(pair.name);
        return pair.value.equals(value);
    }
}
