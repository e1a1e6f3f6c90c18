/*
 * Runnable posted by SwipeAutoCloser that, when tutorial preferences exist and say the tutorial
 * should show, slides one visible row part-way open to hint at swiping. It does nothing unless the
 * list has more than one item. It scans visible rows from the first visible position up to, but
 * not including, the last one, and offsets the first ListingItemSwipeLayout it finds.
 */
package pl.ixdavia.android.buyers.listings.swipe;

import android.view.View;

import pl.ixdavia.android.buyers.listings.view.ListingItemSwipeLayout;

final class PeekTask implements Runnable {

    final SwipeAutoCloser owner;

    PeekTask(SwipeAutoCloser owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.peekHelper != null) {
            if (owner.peekHelper.shouldShowSwipeTutorial() && owner.listView.getCount() > 1) {
                int first = owner.listView.getFirstVisiblePosition();
                int last = owner.listView.getLastVisiblePosition();
                // Slide the first swipeable row open a little to hint at the gesture.
                ListingItemSwipeLayout layout = null;
                for (int i = first; i < last; i++) {
                    // getChildAt takes an index relative to the first visible row; for example,
                    // first=5 and last=8 checks children 0, 1 and 2.
                    View child = owner.listView.getChildAt(i - first);
                    if (child instanceof ListingItemSwipeLayout) {
                        layout = (ListingItemSwipeLayout) child;
                        break;
                    }
                }
                if (layout != null) {
                    layout.setOffset(owner.peekOffset);
                }
            }
        }
    }
}
