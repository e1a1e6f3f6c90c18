// Stand-in for Google Play services' certificate entry (shrunk name j; Play services is not
// served here): holds the key bytes that an entry is built from.
package com.google.android.gms.common;

import java.nio.charset.StandardCharsets;

abstract class j {
    final byte[] key;

    j(byte[] key) {
        this.key = key;
    }

    static byte[] bA(String text) {
        return text.getBytes(StandardCharsets.ISO_8859_1);
    }
}
