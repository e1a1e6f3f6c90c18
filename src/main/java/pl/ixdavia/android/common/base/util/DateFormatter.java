/*
 * Formats timestamps in the device's default locale, creating a new SimpleDateFormat on each call
 * so no formatter state is shared between calls.
 */
package pl.ixdavia.android.common.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class DateFormatter {
    private Locale locale;

    private DateFormatter(Locale locale) {
        this.locale = locale;
    }

    public DateFormatter() {
        this(Locale.getDefault());
    }

    public final String formatIsoDateTime(String value) {
        // A null value formats the current time, since Iso8601Date treats null as now.
        Iso8601Date date = new Iso8601Date(value);
        return formatDateTime(date.getMillis());
    }

    public final String formatDateTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("d MMM yyyy HH:mm:ss", locale);
        return format.format(new Date(millis));
    }

    /**
     * Takes seconds, unlike formatDateTime, which takes milliseconds.
     */
    public final String formatDate(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("d MMM yyyy", locale);
        return format.format(new Date(TimeUnit.SECONDS.toMillis(seconds)));
    }
}
