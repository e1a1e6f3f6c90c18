// Stand-in for Google Analytics' tag-container value (shrunk name b_2; not served here): wraps
// one raw value (string, number, boolean, list or map); ValueConverter makes and reads them.
package com.google.analytics.b.a.a;

public final class b_2 {
    public final Object raw;

    public b_2(Object raw) {
        this.raw = raw;
    }

    @Override
    public String toString() {
        return String.valueOf(raw);
    }
}
