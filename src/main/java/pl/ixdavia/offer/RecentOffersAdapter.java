/*
 * Adapts the recent-offers section for a list, creating and binding every row through
 * AuctionOfferAdapter with the same row layout for every view type. The click listener is held
 * here and pushed into the helper before each bind, so a listener set once applies to every row
 * bound afterwards.
 */
package pl.ixdavia.offer;

import android.content.Context;
import android.view.View;

import pl.ixdavia.android.buyers.home.sections.RecentOffersSection;
import pl.ixdavia.android.buyers.listings.ListingLayoutResources;
import pl.ixdavia.android.buyers.listings.adapter2.AuctionOfferAdapter;
import pl.ixdavia.android.buyers.listings.adapter2.ListingItemViewHolder;
import pl.ixdavia.android.buyers.listings.deprecated.OfferClickListener;
import pl.ixdavia.android.buyers.listings.deprecated.PendingListAdapter;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchToggler;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchedOffersStore;
import pl.ixdavia.android.common.base.tile.TileOffer;

public final class RecentOffersAdapter extends PendingListAdapter {

    private OfferClickListener listener;
    private AuctionOfferAdapter itemHelper;

    @Override
    protected final Object createHolder(final int viewType, final View itemView) {
        return AuctionOfferAdapter.createHolder(itemView);
    }

    @Override
    protected final void bindHolder(final Object holder, final Object element, final int position) {
        // Null elements are skipped; the listener is re-applied on every bind because one helper
        // instance binds all rows.
        final ListingItemViewHolder viewHolder = (ListingItemViewHolder) holder;
        final TileOffer tileOffer = (TileOffer) element;
        if (tileOffer != null) {
            itemHelper.setClickListener(listener);
            itemHelper.bindAuction(viewHolder, tileOffer, position, null);
        }
    }

    public RecentOffersAdapter(final Context context, final RecentOffersSection section,
                               final WatchedOffersStore store,
                               final WatchToggler watchToggler) {
        super(context, section);
        // The helper gets the same watch toggler and store that the fragment wires to its
        // controller.
        itemHelper = new AuctionOfferAdapter(context, watchToggler, store);
    }

    public final void setClickListener(final OfferClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected final int getItemLayoutRes(final int viewType) {
        return ListingLayoutResources.ROW_LAYOUT;
    }
}
