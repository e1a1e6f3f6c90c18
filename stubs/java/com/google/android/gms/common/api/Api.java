// Stand-in for Google Play services' Api token (not served here): names an API that a
// GoogleApiClient stand-in is built with.
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
