/*
 * Adapter from SwipeLayout's listener events to ListingSwipeCallbacks: the start of an opening
 * becomes onSwipeStart, a finished open becomes onLeftAction and a finished close becomes
 * onRightAction, each passing the row it belongs to.
 */
package pl.ixdavia.android.buyers.listings.view;

final class ListingSwipeListener extends com.daimajia.swipe.SimpleSwipeListener {

    final ListingItemSwipeLayout layout;
    final ListingSwipeCallbacks listener;

    ListingSwipeListener(ListingItemSwipeLayout layout, ListingSwipeCallbacks listener) {
        this.layout = layout;
        this.listener = listener;
    }

    @Override
    public final void onStartOpen() {
        listener.onSwipeStart(layout);
    }

    @Override
    public final void onOpen() {
        listener.onLeftAction(layout);
    }

    @Override
    public final void onClose() {
        listener.onRightAction(layout);
    }
}
