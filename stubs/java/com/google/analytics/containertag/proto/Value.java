// Stand-in for Google Analytics' tag-container value (not served here): wraps
// one raw value (string, number, boolean, list or map); ValueConverter makes and reads them.
package com.google.analytics.containertag.proto;

public final class Value {
    public final Object raw;

    public Value(Object raw) {
        this.raw = raw;
    }

    @Override
    public String toString() {
        return String.valueOf(raw);
    }
}
