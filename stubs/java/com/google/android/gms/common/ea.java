// Stand-in for one of Google Play services' certificate entries (shrunk name ea; Play services
// is not served here).
package com.google.android.gms.common;

final class ea extends cn {
    ea(byte[] key) {
        super(key);
    }

    @Override
    protected final byte[] ne() {
        return j.bA("");
    }
}
