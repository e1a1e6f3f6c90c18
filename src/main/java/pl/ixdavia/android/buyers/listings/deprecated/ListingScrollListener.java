/*
 * Scroll listener that passes the first visible position on every scroll callback to
 * ListingFragment.trackShowIfReady, which records a show only when the fragment is resumed and not
 * loading.
 */
package pl.ixdavia.android.buyers.listings.deprecated;

import android.widget.AbsListView;

import pl.ixdavia.android.buyers.listings.ScrollListenerBase;

final class ListingScrollListener extends ScrollListenerBase {
    final ListingFragment listingFragment;

    ListingScrollListener(ListingFragment listingFragment) {
        this.listingFragment = listingFragment;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        ListingFragment.trackShowIfReady(this.listingFragment, firstVisibleItem);
    }
}
