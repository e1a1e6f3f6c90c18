/*
 * Gives each thread its own formatter for ISO 8601 timestamps with milliseconds and a numeric
 * offset.
 */
package pl.ixdavia.android.common.base.util;

import java.text.SimpleDateFormat;

final class Iso8601DateFormat extends ThreadLocal {
    @Override
    protected final Object initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    }
}
