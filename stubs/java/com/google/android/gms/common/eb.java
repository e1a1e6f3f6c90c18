// Stand-in for one of Google Play services' certificate entries (shrunk name eb; Play services
// is not served here).
package com.google.android.gms.common;

final class eb extends cn {
    eb(byte[] key) {
        super(key);
    }

    @Override
    protected final byte[] ne() {
        return j.bA("");
    }
}
