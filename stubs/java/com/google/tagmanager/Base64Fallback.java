// Stand-in for Google Tag Manager's Base64 fallback for old devices (not served
// here): java.util.Base64, plain (encode, decode) or URL-safe (encodeUrlSafe, decodeUrlSafe), padded or not.
package com.google.tagmanager;

import java.util.Base64;

final class Base64Fallback {
    static String encode(byte[] raw, boolean withPadding) {
        Base64.Encoder encoder = Base64.getEncoder();
        return (withPadding ? encoder : encoder.withoutPadding()).encodeToString(raw);
    }

    static String encodeUrlSafe(byte[] raw, boolean withPadding) {
        Base64.Encoder encoder = Base64.getUrlEncoder();
        return (withPadding ? encoder : encoder.withoutPadding()).encodeToString(raw);
    }

    static byte[] decode(String encoded) {
        return Base64.getDecoder().decode(encoded);
    }

    static byte[] decodeUrlSafe(String encoded) {
        return Base64.getUrlDecoder().decode(encoded);
    }
}
