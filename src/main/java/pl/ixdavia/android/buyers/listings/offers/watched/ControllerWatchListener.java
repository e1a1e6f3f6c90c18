/*
 * Applies a reported watch outcome to the controller's store by adding or removing the offer id,
 * then refreshes the list by scheduling a swipe close when a swipe handler is set, or else by
 * notifying the adapter.
 */
package pl.ixdavia.android.buyers.listings.offers.watched;

final class ControllerWatchListener implements WatchResultListener {
    final WatchedOfferController controller;

    ControllerWatchListener(WatchedOfferController controller) {
        this.controller = controller;
    }

    @Override
    public final void onWatchResult(String offerId, int action) {
        // Any other action code leaves the store unchanged but still refreshes.
        if(action == WatchAction.ACTION_ADD) {
            this.controller.store.addOffer(offerId);
        } else if(action == WatchAction.ACTION_REMOVE) {
            this.controller.store.removeOffer(offerId);
        }

        if(this.controller.swipeHandler != null) {
            this.controller.swipeHandler.scheduleCloseAfter(2000);
        } else {
            this.controller.adapter.notifyDataSetChanged();
        }

    }
}
