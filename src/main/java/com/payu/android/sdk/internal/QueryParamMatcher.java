/*
 * Matches a URI that carries a named query parameter, whatever its value; equals and hashCode
 * follow the name.
 */
package com.payu.android.sdk.internal;

import android.net.Uri;

import java.util.Arrays;

public final class QueryParamMatcher implements UriMatcher {

    private final String paramName;

    public QueryParamMatcher(String paramName) {
        this.paramName = paramName;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final QueryParamMatcher matcher = (QueryParamMatcher) o;

        return com.google.common.base.Objects.equal(paramName, matcher.paramName);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{paramName});
    }

    @Override
    public final boolean matches(Uri uri) {
        // Presence is enough: '?a=' yields an empty string, not null, so it matches for name 'a';
        // an absent name yields null.
        return uri.getQueryParameter(paramName) != null;
    }
}
