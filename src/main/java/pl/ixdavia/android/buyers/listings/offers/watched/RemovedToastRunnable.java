/*
 * Shows a short toast saying the offer was removed from watched; RemoveWatchCallback posts it to
 * the task's handler, so it runs on that handler's thread.
 */
package pl.ixdavia.android.buyers.listings.offers.watched;

import android.widget.Toast;

import pl.ixdavia.android.buyers.listings.ListingResourceIds;

final class RemovedToastRunnable implements Runnable {
    final WatchOfferTask task;

    RemovedToastRunnable(WatchOfferTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(task.activity, ListingResourceIds.OFFER_REMOVED_FROM_WATCHED_TOAST, Toast.LENGTH_SHORT).show();
    }
}
