/*
 * Holds the integer codes passed as the action argument of onWatchResult: 1 for add, 2 for remove,
 * 3 for none.
 */
package pl.ixdavia.android.buyers.listings.offers.watched;

// Action kinds reported to WatchResultListener.
public final class WatchAction {
    public static final int ACTION_ADD = 1;
    public static final int ACTION_REMOVE = 2;
    public static final int ACTION_NONE = 3;
    private static final int[] ACTIONS = new int[]{ACTION_ADD, ACTION_REMOVE, ACTION_NONE};

    protected WatchAction() {}
}
