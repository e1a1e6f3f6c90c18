// Stand-in for one of Google Play services' certificate entries (shrunk name dy; Play services
// is not served here).
package com.google.android.gms.common;

final class dy extends cn {
    dy(byte[] key) {
        super(key);
    }

    @Override
    protected final byte[] ne() {
        return j.bA("");
    }
}
