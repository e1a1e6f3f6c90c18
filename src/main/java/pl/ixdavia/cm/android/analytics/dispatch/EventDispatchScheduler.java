package pl.ixdavia.cm.android.analytics.dispatch;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.concurrent.TimeUnit;

import pl.ixdavia.cm.android.analytics.AnalyticsConfig;
import pl.ixdavia.cm.android.analytics.AnalyticsLogger;
import pl.ixdavia.cm.android.analytics.service.EventIntentService;

/**
 * Schedules the dispatch of events by setting an alarm that starts {@link EventIntentService},
 * based on the number of stored events and the configured time.
 */
public final class EventDispatchScheduler {

    /**
     * The set up configuration of the global plugin instance.
     */
    private AnalyticsConfig config;

    /**
     * Manager used to schedule the intent to the service.
     */
    private AlarmManager alarmManager;

    /**
     * Context used to instantiate the intent in {@link #scheduleAlarm(long)} method
     */
    private Context context;


    /**
     * Only constructor. {@code context} and {@code config} required as constructor arguments.
     *
     * @param context instance of the android's context.
     * @param config plugin's configuration instance.
     * @throws java.lang.NullPointerException if either of the passed arguments are {@code null}
     */
    public EventDispatchScheduler(@NonNull final Context context, @NonNull final AnalyticsConfig config) {
        this.context = Preconditions.checkNotNull(context);
        this.config = Preconditions.checkNotNull(config);

        // The alarm manager is looked up once and reused for every schedule.
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Registers an alarm, which is an intent to the service EventIntentService.
     *
     * @param eventDbSize the amount of events in the local database. Its value is taken from {@link pl.ixdavia.cm.android.analytics.db.EventDatabase#countEvents()}.
     */
    public void scheduleDispatch(final long eventDbSize) {
        // Below the maximum batch size the dispatch waits flushMinTime; at or above it, the delay
        // is zero. For example, with a maximum of 50, 49 stored events wait and 50 dispatch at
        // once.
        if (eventDbSize < config.getBatchMaxSize()) {
            // db size not reached, schedule after the minimum flush time
            scheduleAlarm(config.getFlushMinTime());
        } else {
            // event db is full, dispatch asap
            scheduleAlarm(0);
        }
    }

    /**
     * Schedules the dispatch without delay.
     */
    public void dispatchNow() {
        scheduleAlarm(0);
    }

    /**
     * Schedules the {@code Alarm} which starts the {@link EventIntentService}
     *
     * @param delay delay in milliseconds from now after which the service is started
     */
    public void scheduleAlarm(final long delay) {
        // ELAPSED_REALTIME counts from boot, so wall-clock changes do not move the alarm. This
        // non-wakeup type fires only once the device is awake.
        long start = SystemClock.elapsedRealtime() + delay;
        // The same request code, component and action with FLAG_CANCEL_CURRENT cancel the previous
        // pending intent on every call. Only the latest schedule fires, so a later, longer delay
        // can postpone an earlier immediate dispatch.
        this.alarmManager.set(
                AlarmManager.ELAPSED_REALTIME, start,
                PendingIntent.getService(
                        context,
                        0,
                        new Intent(context, EventIntentService.class)
                                .putExtra("intent_type", "dispatch")
                                .putExtra("dispatch_time", delay),
                        PendingIntent.FLAG_CANCEL_CURRENT)
        );

        // toSeconds truncates, so a delay of 1500 ms is logged as 1 second.
        final String msg = "Intent dispatched and will be handled in "
                + TimeUnit.MILLISECONDS.toSeconds(delay) + " seconds";
        AnalyticsLogger.logVerbose(msg);
    }
}
