/*
 * Hashes a string as SHA-256 of its UTF-8 bytes and returns 64 lowercase hex characters.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Charsets;

public final class StringDigest {
    public static String digest(String payload) {
        return com.google.common.hash.Hashing.sha256().newHasher().putString(payload, Charsets.UTF_8).hash().toString();
    }
}
