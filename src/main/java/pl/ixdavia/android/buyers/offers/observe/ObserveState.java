/*
 * Integer codes for ObserveListener.onStateChanged; the callbacks shown send STATE_ADDED and
 * STATE_REMOVED.
 */
package pl.ixdavia.android.buyers.offers.observe;

public final class ObserveState {
    protected ObserveState() {
    }

    public static final int STATE_ADDED = 1;
    public static final int STATE_REMOVED = 2;
    public static final int STATE_FINISHED = 3;

    private static final int[] STATES = new int[]{STATE_ADDED, STATE_REMOVED, STATE_FINISHED};
}
