package com.payu.android.sdk.internal;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;

public final class PathSegmentMatcher implements UriMatcher {

    private final String segment;

    public PathSegmentMatcher(String segment) {
        this.segment = segment;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final PathSegmentMatcher matcher = (PathSegmentMatcher) o;

        return com.google.b.a.ak.equal(segment, matcher.segment);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{segment});
    }

    @Override
    public final boolean matches(Uri uri) {
        // compares the part of the path before the first ';'
        Iterable<String> parts = com.google.b.a.bf.e(';').c(uri.getPath());
        // Collected into a list so that the first part can be read.
        List<String> allParts = com.google.b.c.di.j(parts.iterator());
        // A path that yields no parts never matches.
        if (!allParts.isEmpty()) {
            // The comparison is exact, including any leading slash the path carries.
            return allParts.get(0).equals(segment);
        }
        return false;
    }
}
