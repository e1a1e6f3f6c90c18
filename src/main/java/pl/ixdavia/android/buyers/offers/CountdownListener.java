/*
 * Callback for a countdown: ticks carrying whole seconds left, then one finish.
 */
package pl.ixdavia.android.buyers.offers;

public interface CountdownListener {

    void onTick(long remainingSeconds);
    void onFinish();
}
