/*
 * Receives the outcome of a watch or unwatch request: ObserveState codes, then onFinished.
 */
package pl.ixdavia.android.buyers.offers.observe;

public interface ObserveListener {
    void onFinished();

    void onStateChanged(int state);
}
