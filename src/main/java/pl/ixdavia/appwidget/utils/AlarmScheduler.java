package pl.ixdavia.appwidget.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * A wrapping class for alarm scheduling
 */
public final class AlarmScheduler {

    /**
     * Cancel refresh alarm
     * 
     * @param context
     *            context used to reach the alarm service
     */
    public final void cancelRefresh(Context context) {
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // getSystemService may return null; there is then nothing to cancel.
        if (alarm != null) {
            alarm.cancel(createRefreshIntent(context));
        }
    }

    /**
     * Start refresh timer
     * 
     * @param context
     *            context used to reach the alarm service
     */
    public final void scheduleRefresh(Context context) {
        // RTC rather than RTC_WAKEUP, so a sleeping device is not woken and the refresh is
        // delivered once it wakes.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Inexact repeating alarm with a one-minute interval.
        alarmManager.setInexactRepeating(AlarmManager.RTC, 60000, 60000, createRefreshIntent(context));
    }

    private static PendingIntent createRefreshIntent(Context context) {
        Intent intent = new Intent("pl.ixdavia.appwidget.REFRESH_VIEW");
        // Request code 0 and no flags: scheduling and cancelling build equal intents, so both
        // resolve to the same PendingIntent and cancel removes the scheduled alarm.
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }
}
