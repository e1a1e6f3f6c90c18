/*
 * Guava Function wrapping each map entry in an EncodedEntry, applied lazily through
 * Iterables.transform when a form body is built.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Function;

import java.util.Map;

final class EntryEncoder implements Function<Map.Entry<String, String>, Map.Entry<String, String>> {

    @Override
    public final Map.Entry<String, String> apply(Map.Entry<String, String> entry) {
        return new EncodedEntry(entry);
    }
}
