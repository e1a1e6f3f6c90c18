/*
 * Read-only map entry whose key and value are form-escaped copies of another entry's, computed
 * once at construction.
 */
package com.payu.android.sdk.internal;

import com.google.common.escape.Escaper;
import com.google.common.net.UrlEscapers;

import java.util.Map;

final class EncodedEntry implements Map.Entry<String, String> {

    @Override
    public final String getKey() {
        return key;
    }

    private final String key;

    @Override
    public final String getValue() {
        return value;
    }

    private final String value;

    @Override
    public final String setValue(String value) {
        // Entries cannot change; setValue always throws.
        throw new UnsupportedOperationException();
    }

    public EncodedEntry(Map.Entry<String, String> entry) {
        // Form escaping turns a space into + and reserved characters into percent escapes, so a
        // b&c becomes a+b%26c.
        Escaper encoder = UrlEscapers.urlFormParameterEscaper();
        this.key = encoder.escape(entry.getKey());
        this.value = encoder.escape(entry.getValue());
    }
}
