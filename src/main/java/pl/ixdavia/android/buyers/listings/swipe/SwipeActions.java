/*
 * Callbacks for a swipe being reset and for the overflow opening or closing.
 */
package pl.ixdavia.android.buyers.listings.swipe;

public interface SwipeActions {

    void onSwipeReset();

    void onOverflowToggled(boolean isOpening);
}
