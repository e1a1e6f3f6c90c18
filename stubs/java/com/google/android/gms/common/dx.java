// Stand-in for one of Google Play services' certificate entries (shrunk name dx; Play services
// is not served here).
package com.google.android.gms.common;

final class dx extends cn {
    dx(byte[] key) {
        super(key);
    }

    @Override
    protected final byte[] ne() {
        return j.bA("");
    }
}
