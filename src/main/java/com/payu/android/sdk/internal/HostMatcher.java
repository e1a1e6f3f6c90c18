/*
 * Matches a URI when its host is one of a list of host names; equals and hashCode follow the list,
 * so matchers built over equal lists are equal.
 */
package com.payu.android.sdk.internal;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;

public final class HostMatcher implements UriMatcher {

    private final List<String> hosts;

    public HostMatcher(List<String> hosts) {
        this.hosts = hosts;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final HostMatcher matcher = (HostMatcher) o;

        return com.google.common.base.Objects.equal(hosts, matcher.hosts);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{hosts});
    }

    @Override
    public final boolean matches(Uri uri) {
        // The comparison is exact and case-sensitive; a URI with no host gives null, which matches
        // only if the list contains null.
        return hosts.contains(uri.getHost());
    }
}
