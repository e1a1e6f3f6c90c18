// Stand-in for Google Tag Manager's value conversions (not served here): raw values to and from
// container values; undefined and no-op are values of their own that hold nothing.
package com.google.tagmanager;

import com.google.analytics.b.a.a.b_2;

final class ValueConverter {
    private static final b_2 UNDEFINED = new b_2(null);
    private static final b_2 NOOP = new b_2(null);

    static b_2 getUndefinedValue() {
        return UNDEFINED;
    }

    static b_2 getNoopValue() {
        return NOOP;
    }

    static b_2 fromRawValue(Object raw) {
        if (raw instanceof b_2) {
            return (b_2) raw;
        }
        return raw == null ? UNDEFINED : new b_2(raw);
    }

    static Object toRawValue(b_2 value) {
        return value == null ? null : value.raw;
    }

    static String toStringValue(b_2 value) {
        Object raw = toRawValue(value);
        return raw == null ? "" : raw.toString();
    }
}
