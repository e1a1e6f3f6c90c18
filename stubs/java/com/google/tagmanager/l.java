// Stand-in for Google Tag Manager's Base64 fallback for old devices (shrunk name l; not served
// here): java.util.Base64, plain (b, dP) or URL-safe (c, dQ), padded or not.
package com.google.tagmanager;

import java.util.Base64;

final class l {
    static String b(byte[] raw, boolean withPadding) {
        Base64.Encoder encoder = Base64.getEncoder();
        return (withPadding ? encoder : encoder.withoutPadding()).encodeToString(raw);
    }

    static String c(byte[] raw, boolean withPadding) {
        Base64.Encoder encoder = Base64.getUrlEncoder();
        return (withPadding ? encoder : encoder.withoutPadding()).encodeToString(raw);
    }

    static byte[] dP(String encoded) {
        return Base64.getDecoder().decode(encoded);
    }

    static byte[] dQ(String encoded) {
        return Base64.getUrlDecoder().decode(encoded);
    }
}
