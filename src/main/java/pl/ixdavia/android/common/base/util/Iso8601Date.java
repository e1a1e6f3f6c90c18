/*
 * Parses an ISO 8601 timestamp into a Date, or uses the current time when the value is null. The
 * text is first rewritten so its zone suffix fits SimpleDateFormat's Z pattern. It is then parsed
 * with a per-thread formatter that expects milliseconds and, if that fails, with a pattern without
 * them.
 */
package pl.ixdavia.android.common.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Iso8601Date {
    private static final String TAG = Iso8601Date.class.getSimpleName();

    private static final CharSequence zeroOffset = "+0000";
    private static final Pattern zuluSuffixPattern = Pattern.compile("[Z]{1,3}$");
    private static final Pattern colonOffsetPattern = Pattern.compile("[\\+\\-][\\d]{2}(:)[\\d]{2}$");
    /**
     * One SimpleDateFormat per thread, because SimpleDateFormat keeps mutable state while parsing.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormat = new Iso8601DateFormat();

    private Date date;

    public Iso8601Date(String value) {
        if (value != null) {
            date = parse(value);
        } else {
            date = GregorianCalendar.getInstance().getTime();
        }
    }

    public final long getMillis() {
        return date.getTime();
    }

    // Normalizes "Z" suffixes and "+hh:mm" offsets to the "+hhmm" form SimpleDateFormat expects.
    private Date parse(String text) {
        Calendar calendar = GregorianCalendar.getInstance();

        Matcher matcher = zuluSuffixPattern.matcher(text);
        if (matcher.find()) {
            // Up to three trailing Z characters become "+0000", so "2015-03-01T10:00:00Z" turns
            // into "2015-03-01T10:00:00+0000".
            text = text.substring(0, matcher.start()) + zeroOffset;
        } else {
            matcher = colonOffsetPattern.matcher(text);
            if (matcher.find()) {
                // Group 1 is the colon, so "-05:30" loses only that character and becomes "-0530".
                int start = matcher.start(1);
                text = text.substring(0, start) + text.substring(start + 1);
            }
        }
        try {
            calendar.setTime(dateFormat.get().parse(text));
        } catch (ParseException ex) {
            // A timestamp without milliseconds is valid ISO 8601 too.
            try {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(text));
            } catch (ParseException noMillis) {
                // Both patterns failed; the exception carries the normalized text and has the
                // first failure as its cause.
                throw new IllegalArgumentException("Couldn't parse date: " + text, ex);
            }
        }
        return calendar.getTime();
    }
}
