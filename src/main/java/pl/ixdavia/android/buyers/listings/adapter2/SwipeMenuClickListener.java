/*
 * Handles the overflow button. With a swipe layout it toggles the layout and tracks whether it
 * ended open. With none, as for gallery items, it opens the popup menu through ListingItemActions
 * and tracks that instead.
 */
package pl.ixdavia.android.buyers.listings.adapter2;

import android.support.annotation.Nullable;
import android.view.View;

import pl.ixdavia.android.buyers.listings.swipe.SwipeTracker;
import pl.ixdavia.android.buyers.listings.view.ListingItemSwipeLayout;

/*package*/ final class SwipeMenuClickListener implements View.OnClickListener {
    final ListingItemActions owner;
    String offerId;
    ListingItemSwipeLayout swipeLayout;

    SwipeMenuClickListener(ListingItemActions owner,@Nullable ListingItemSwipeLayout swipeLayout, String offerId) {
        this.owner = owner;
        this.offerId = offerId;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public final void onClick(View v) {
        if(swipeLayout != null) {
            swipeLayout.toggleByUser();
            // The status is read after the toggle, so the tracked flag reflects the new open or
            // closed state.
            SwipeTracker.trackOverflowSwipe(offerId, swipeLayout.getOpenStatus() == com.daimajia.swipe.SwipeLayout.Status.Open);
        } else {
            owner.showMenu(v, offerId);
            SwipeTracker.trackContextMenuOverflow(offerId);
        }
    }
}
