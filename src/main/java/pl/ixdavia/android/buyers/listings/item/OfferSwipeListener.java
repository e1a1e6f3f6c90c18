/*
 * Tracks swipe-open and swipe-close events for one offer and reports swipes to the parent view
 * when it is a SwipeScheduler. isOpen holds the last known state, so open is tracked only on a
 * closed-to-open change and close only on an open-to-closed change.
 */
package pl.ixdavia.android.buyers.listings.item;

import android.support.annotation.NonNull;

import pl.ixdavia.android.buyers.listings.swipe.SwipeScheduler;
import pl.ixdavia.android.buyers.listings.swipe.SwipeTracker;
import pl.ixdavia.android.buyers.listings.view.ListingItemSwipeLayout;
import pl.ixdavia.android.buyers.listings.view.ThrottledSwipeListener;

public final class OfferSwipeListener extends ThrottledSwipeListener {

    private final String offerId;
    private boolean isOpen;

    public OfferSwipeListener(String offerId) {
        this.offerId = offerId;
    }

    @Override
    public final void onSwipeStart(@NonNull ListingItemSwipeLayout swipeLayout) {
        if (swipeLayout.getParent() instanceof SwipeScheduler) {
            ((SwipeScheduler)swipeLayout.getParent()).setActiveLayout(swipeLayout);
        }
    }

    @Override
    public final void handleLeftAction(@NonNull ListingItemSwipeLayout swipeLayout) {
        // A set left-swipe flag skips tracking and the peek request; the state still becomes open
        // and the flag is cleared, so it affects only one action.
        if (!swipeLayout.hasLeftSwipeFlag()) {
            if (!isOpen) {
                SwipeTracker.trackSwipeOpen(offerId);
                // The peek request is sent only when the layout's parent is a SwipeScheduler.
                if (swipeLayout.getParent() instanceof SwipeScheduler) {
                    ((SwipeScheduler)swipeLayout.getParent()).requestPeek();
                }
            }
        }
        isOpen = true;
        swipeLayout.clearLeftSwipeFlag();
    }

    @Override
    public final void handleRightAction(@NonNull ListingItemSwipeLayout swipeLayout) {
        // Same rule as the left action: a set right-swipe flag skips tracking but the state still
        // becomes closed and the flag is cleared.
        if (!swipeLayout.hasRightSwipeFlag()) {
            if (isOpen) {
                SwipeTracker.trackSwipeClose(offerId);
            }
        }
        isOpen = false;
        swipeLayout.clearRightSwipeFlag();
    }
}
