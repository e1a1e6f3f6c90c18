// Stand-in for Google Tag Manager's value conversions (not served here): raw values to and from
// container values; undefined and no-op are values of their own that hold nothing.
package com.google.tagmanager;

import com.google.analytics.containertag.proto.Value;

final class ValueConverter {
    private static final Value UNDEFINED = new Value(null);
    private static final Value NOOP = new Value(null);

    static Value getUndefinedValue() {
        return UNDEFINED;
    }

    static Value getNoopValue() {
        return NOOP;
    }

    static Value fromRawValue(Object raw) {
        if (raw instanceof Value) {
            return (Value) raw;
        }
        return raw == null ? UNDEFINED : new Value(raw);
    }

    static Object toRawValue(Value value) {
        return value == null ? null : value.raw;
    }

    static String toStringValue(Value value) {
        Object raw = toRawValue(value);
        return raw == null ? "" : raw.toString();
    }
}
