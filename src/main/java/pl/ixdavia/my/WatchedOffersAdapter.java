/*
 * Connects a watched offers presenter to the listing adapter. It accepts any
 * MyAllegroListingPresenter of watched results, not only WatchedOffersLoader. Rows are
 * ListingItemViewHolder on the shared row layout, and each offer is bound by a MyOfferAdapter
 * built with the watch toggler and watched store. The listener from setOfferListener is kept and
 * given to the renderer before each bind.
 */
package pl.ixdavia.my;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import pl.ixdavia.android.buyers.listings.ListingLayoutResources;
import pl.ixdavia.android.buyers.listings.adapter2.ListingItemViewHolder;
import pl.ixdavia.android.buyers.listings.adapter2.MyOfferAdapter;
import pl.ixdavia.android.buyers.listings.deprecated.ListingAdapter;
import pl.ixdavia.android.buyers.listings.deprecated.OfferClickListener;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchToggler;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchedOffersStore;
import pl.ixdavia.api.model.MyAllegroOffer;
import pl.ixdavia.api.model.MyAllegroWatchedResults;

public final class WatchedOffersAdapter extends ListingAdapter<MyAllegroWatchedResults,
        MyAllegroOffer, ListingItemViewHolder> {

    private MyOfferAdapter renderer;
    private OfferClickListener selectionListener;

    public WatchedOffersAdapter(Activity parent,
                                MyAllegroListingPresenter<MyAllegroWatchedResults, MyAllegroOffer> presenter,
                                int layoutMode,
                                WatchedOffersStore watchedStore,
                                WatchToggler watchToggler) {
        super(parent, presenter, layoutMode);
        // The renderer gets the watch toggler and watched store, which the sale adapter passes as
        // null.
        this.renderer = new MyOfferAdapter(parent, watchToggler, watchedStore);
    }

    @Override
    protected ListingItemViewHolder createHolder(int type, View itemView) {
        return wrapHolder(itemView);
    }

    @Override
    protected void bindHolder(ListingItemViewHolder viewHolder, MyAllegroOffer item, int position) {
        bindOffer(viewHolder, item, position);
    }

    @Override
    protected ListingItemViewHolder wrapViewHolder(int type, View view) {
        return wrapHolder(view);
    }

    @Override
    protected int getItemLayoutRes(int type) {
        // Every view type uses the same row layout.
        return ListingLayoutResources.ROW_LAYOUT;
    }

    private static ListingItemViewHolder wrapHolder(View itemView) {
        return new ListingItemViewHolder(itemView);
    }

    private void bindOffer(ListingItemViewHolder viewHolder, MyAllegroOffer offer, int position) {
        // Unlike the sale and shopping adapters there is no null check, so every item, null
        // included, reaches the renderer.
        renderer.setClickListener(selectionListener);
        renderer.bindViewHolder(viewHolder, offer, position, null);
    }

    @Override
    public void setOfferListener(OfferClickListener listener) {
        selectionListener = listener;
    }

}
