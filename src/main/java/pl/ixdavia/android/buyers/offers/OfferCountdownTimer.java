/*
 * Runs a second-by-second countdown on the Handler's thread by posting messages to itself. start
 * records the start and end times and sends the first message at once; each handled message either
 * reports whole seconds left and schedules the next, or reports the finish and ends the chain.
 * Call setListener before start, since ticks with no listener are skipped.
 */
package pl.ixdavia.android.buyers.offers;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public final class OfferCountdownTimer extends Handler {

    private static final long MILLIS_PER_SECOND = TimeUnit.MILLISECONDS.convert(
            1L, TimeUnit.SECONDS);

    private long startTime;
    private long endTime;
    private int tickCount;
    private CountdownListener listener;

    public final synchronized void start(long duration) {
        // A zero or negative duration does nothing and leaves any running countdown in place.
        if (isFinished(duration)) {
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        endTime = startTime + duration;
        tickCount = 0;
        // A pending tick of an earlier countdown is dropped, so only one chain runs.
        removeMessages(1);
        sendMessage(obtainMessage(1));
    }

    public final void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    public final long getRemainingTime() {
        return endTime - SystemClock.elapsedRealtime();
    }

    @Override
    public final void handleMessage(Message msg) {
        synchronized (this) {
            long millisLeft = getRemainingTime();
            if (isFinished(millisLeft)) {
                if (listener != null) {
                    listener.onFinish();
                }
            } else {
                // The conversion truncates, so the first tick, handled 5 ms into a 3000 ms run,
                // sees 2995 ms and reports 2.
                long secondsLeft = TimeUnit.SECONDS.convert(millisLeft, TimeUnit.MILLISECONDS);
                if (listener != null) {
                    listener.onTick(secondsLeft);
                }

                // Schedule the next tick on a whole-second boundary counted from the start time.
                Message message = obtainMessage(1);
                // Example: tick 1 handled 1003 ms after start gives 1000 - (1003 - 1000) = 997, so
                // the next tick lands at 2000 ms and lateness does not build up.
                long delay = MILLIS_PER_SECOND - (SystemClock.elapsedRealtime() - startTime - tickCount
                        * MILLIS_PER_SECOND);
                this.sendMessageDelayed(message, delay);
                tickCount++;
            }

        }
    }

    private static boolean isFinished(long durationMillis) {
        return durationMillis <= 0;
    }
}
