/*
 * Matches a URI by comparing the start of its path with a fixed string for exact equality; equals
 * and hashCode follow that string.
 */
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

        return com.google.common.base.Objects.equal(segment, matcher.segment);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{segment});
    }

    @Override
    public final boolean matches(Uri uri) {
        // compares the part of the path before the first ';'
        Iterable<String> parts = com.google.common.base.Splitter.on(';').split(uri.getPath());
        List<String> allParts = com.google.common.collect.Lists.newArrayList(parts.iterator());
        if (!allParts.isEmpty()) {
            // Uri.getPath is decoded and keeps the leading slash, so '/pay;jsessionid=1' matches
            // the segment '/pay' but not 'pay', and '/pay/x' does not match '/pay'.
            return allParts.get(0).equals(segment);
        }
        return false;
    }
}
