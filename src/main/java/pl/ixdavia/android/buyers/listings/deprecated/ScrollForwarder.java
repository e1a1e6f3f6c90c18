/*
 * Fans each scroll event out to every non-null listener in the listing view's scrollListeners
 * collection, in iteration order, passing the arguments unchanged. Null entries are skipped
 * instead of throwing NullPointerException, and an empty collection makes both callbacks do
 * nothing.
 */
package pl.ixdavia.android.buyers.listings.deprecated;

import android.widget.AbsListView;

final class ScrollForwarder implements AbsListView.OnScrollListener {

    final ListingView listingView;

    ScrollForwarder(final ListingView view) {
        listingView = view;
    }

    @Override
    public void onScrollStateChanged(final AbsListView absListView, final int newState) {

    for (AbsListView.OnScrollListener scrollListener : listingView.scrollListeners) {
        if(null != scrollListener)
        scrollListener.onScrollStateChanged(absListView, newState);
    }
    }

    @Override
    public void onScroll(final AbsListView absListView, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        for (AbsListView.OnScrollListener scrollListener : listingView.scrollListeners) {
            if(null != scrollListener)
                scrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
