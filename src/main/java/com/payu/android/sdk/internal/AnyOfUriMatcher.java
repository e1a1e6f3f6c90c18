/*
 * Combines several UriMatchers with a logical OR: a URI matches if any inner matcher does, checked
 * in order and stopping at the first hit, and an empty list never matches. Equality compares the
 * inner lists element by element, in order, using each matcher's own equals.
 */
package com.payu.android.sdk.internal;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;

public final class AnyOfUriMatcher implements UriMatcher {

    private List<UriMatcher> matchers;

    public AnyOfUriMatcher(UriMatcher... matchers) {
        this.matchers = Arrays.asList(matchers);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final AnyOfUriMatcher matcher = (AnyOfUriMatcher) o;

        return com.google.common.base.Objects.equal(matchers, matcher.matchers);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{matchers});
    }

    @Override
    public final boolean matches(Uri uri) {
        return com.google.common.collect.Iterables.any(matchers, UriPredicate.of(uri));
    }
}
