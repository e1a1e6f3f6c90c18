package pl.ixdavia.util;

import android.content.Context;
import android.widget.Toast;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

// Throttles the display of Toasts to prevent repeated Toasts from clogging the user UI.
public final class ToastThrottle {
    /**
     * Static, so the history is shared by all instances. It is keyed by exact text and never
     * shrinks. It is not synchronized, so calls should stay on one thread.
     */
    private static final Map<String, Long> lastShownTimes = new HashMap<>();

    private final int intervalMillis;
    private final ThrottleState throttleState;

    public ToastThrottle(int intervalMillis) {
        // The given interval applies to every Toast shown through this instance.
        this.intervalMillis = intervalMillis;
        this.throttleState = new ThrottleState();
    }

    public final void showThrottled(Context context, String text, int duration) {
        boolean showValue;
        // Don't show existing unexpired Toasts.

        Calendar calendar = Calendar.getInstance();

        if (!lastShownTimes.containsKey(text)) {
            showValue = true;
        } else {
            long longValue = lastShownTimes.get(text);
            // With a 1 ms interval, text last shown at 1000 ms shows again from 1002 ms.
            showValue = calendar.getTimeInMillis() > (longValue + this.intervalMillis);
        }

        if (showValue) {
            // Show & record the Toast.
            Toast.makeText(context, text, duration).show();
            long shownAt = Calendar.getInstance().getTimeInMillis();
            lastShownTimes.put(text, shownAt);
        }
    }

}
