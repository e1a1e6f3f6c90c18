/*
 * Scroll listener, marked deprecated, that passes each onScroll's first visible index, visible
 * count and total count to the static ListingPositionView.handleScroll together with its stored
 * view. Scroll-state changes are ignored.
 */
package pl.ixdavia.android.buyers.listings;

import android.widget.AbsListView;

@Deprecated
public final class ListingScrollListener implements AbsListView.OnScrollListener {

    final ListingPositionView view;

    ListingScrollListener(ListingPositionView view) {
        this.view = view;
    }

    // Package-level entry point for the owning view; the byte argument is unused
    ListingScrollListener(ListingPositionView view, byte unused) {
        this(view);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView adapter, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // The AbsListView argument is not passed on; handleScroll receives the view given to the
        // constructor.
        ListingPositionView.handleScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

}
