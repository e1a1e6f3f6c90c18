/*
 * Holds UI helpers. formatDuration turns a count of seconds into styled text, using a resource
 * chosen by the largest whole unit, and hideKeyboard closes the soft keyboard for a view.
 */
package pl.ixdavia.android.common.base.util;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import pl.ixdavia.android.buyers.common.R;

public final class UiUtils {
    // Placeholders: %D days, %H total hours, %h hours within the day, %M total minutes,
    // %m minutes within the hour, %S total seconds, %s seconds within the minute.
    public static Spanned formatDuration(Context context, long duration, boolean isShort) {
        // All parts come from the same total: for 90061 seconds, seconds is 1, totalMinutes 1501,
        // minutes 1, hours 25, days 1 and hoursRemainder 1.
        long seconds = duration % 60;
        long totalMinutes = duration / 60;
        long minutes = totalMinutes % 60;
        long hours = (duration / 3600);
        long days = (duration / 86400);
        long hoursRemainder = (hours % 24);

        String formatString;
        // The largest unit present picks the string, and the day plural is chosen by the day
        // count. isShort has no effect in the day and zero cases, and zero or negative durations
        // fall through to duration_zero.
        if (duration >= 86400) {
            formatString = context.getResources().getQuantityString(R.plurals.duration_days, (int) duration / 86400);
        } else if (duration >= 3600) {
            formatString = context.getResources().getString(isShort ? R.string.duration_hours_short : R.string.duration_hours);
        } else if (duration >= 60) {
            formatString = context.getResources().getString(isShort ? R.string.duration_minutes_short : R.string.duration_minutes);
        } else if (duration > 0) {
            formatString = context.getResources().getString(isShort ? R.string.duration_seconds_short : R.string.duration_seconds);
        } else {
            formatString = context.getResources().getString(R.string.duration_zero);
        }
        formatString = formatString.replace("%D", Long.toString(days));
        formatString = formatString.replace("%H", Long.toString(hours));
        formatString = formatString.replace("%h", Long.toString(hoursRemainder));
        formatString = formatString.replace("%M", Long.toString(totalMinutes));
        formatString = formatString.replace("%m", Long.toString(minutes));
        formatString = formatString.replace("%S", Long.toString(duration));
        formatString = formatString.replace("%s", Long.toString(seconds));
        // Placeholders are filled in before HTML parsing, so the resource strings may carry
        // markup.
        return Html.fromHtml(formatString);
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view leaves the keyboard as it is.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
