/*
 * Drives OfferCountdownTimer on Robolectric's main looper and records each tick's remaining
 * seconds and the number of finishes through the listener that timer() attaches. Both tests
 * restart a timer that is still running.
 */
package pl.ixdavia.android.buyers.offers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The offer's countdown: a tick each second from the start, then one finish.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferCountdownTimerTest {

    /**
     * JUnit builds a new test instance for each test, so ticks and finishes start empty each time.
     */
    private final List<Long> ticks = new ArrayList<>();
    private int finishes;

    private OfferCountdownTimer timer() {
        OfferCountdownTimer timer = new OfferCountdownTimer();
        timer.setListener(new CountdownListener() {
            @Override
            public void onTick(long remainingSeconds) {
                ticks.add(remainingSeconds);
            }

            @Override
            public void onFinish() {
                finishes++;
            }
        });
        return timer;
    }

    @Test
    public void aRestartWhileRunningFinishesOnce() {
        OfferCountdownTimer timer = timer();
        timer.start(3000);
        ShadowLooper.idleMainLooper();
        timer.start(3000);
        // Ten seconds covers the restarted three-second run. A count of exactly 1 shows the first
        // run was cancelled instead of finishing as well.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(1, finishes);
    }

    @Test
    public void aRestartTicksEverySecondAgain() {
        OfferCountdownTimer timer = timer();
        timer.start(5000);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        timer.start(5000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Trace: the timer starts at 5000 ms, 3 s pass, and it restarts at 5000 ms. One second
        // later the last tick is 4, counted from the restart rather than the 1 left over from the
        // first run.
        assertEquals(Long.valueOf(4), ticks.get(ticks.size() - 1));
    }
}
