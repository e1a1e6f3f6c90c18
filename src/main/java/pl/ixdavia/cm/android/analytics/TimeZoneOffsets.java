/*
 * Formats the default time zone's raw UTC offset in hours, without daylight saving, with at most
 * two decimals and a dot separator: +5:45 gives "5.75" and -3:00 gives "-3".
 */
package pl.ixdavia.cm.android.analytics;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class TimeZoneOffsets {
    private static final long MILLIS_PER_HOUR = TimeUnit.HOURS.toMillis(1);

    public static String getTimeZone() {
        DecimalFormat df = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
        double offsetHours = (double) TimeZone.getDefault().getRawOffset() / MILLIS_PER_HOUR;
        return df.format(offsetHours);
    }
}
