/*
 * Forwards an item click to the adapter's OfferClickListener. The listener is read at click time,
 * so one set after binding still receives clicks. Only Offer items are passed through; any other
 * item type arrives as null, together with the bound position.
 */
package pl.ixdavia.android.buyers.listings.adapter2;

import android.view.View;

import pl.ixdavia.android.buyers.listings.adapter.ListingItemBinder;
import pl.ixdavia.api.model.Offer;

/*package*/ final class ListingClickListener implements View.OnClickListener {
    final BaseListingAdapter adapter;
    final Object item;
    final int position;
    final ListingItemBinder callback;

    ListingClickListener(BaseListingAdapter adapter, Object item, int position, ListingItemBinder callback) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        if(adapter.clickListener != null) {
            adapter.clickListener.onOfferClick(item instanceof Offer ? (Offer)item : null, position);
        }
    }
}
