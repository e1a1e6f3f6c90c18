/*
 * Connects the sale offers loader to the listing adapter. Rows are ListingItemViewHolder on the
 * shared row layout, and binding is handed to a MyOfferAdapter built with null watch helpers. The
 * listener from setOfferListener is stored and pushed into the renderer before every bind. A
 * listener set later therefore applies from the next bound row on.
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
import pl.ixdavia.api.model.MyAllegroSaleResults;
import pl.ixdavia.api.model.MySaleOffer;

public final class SaleOffersAdapter extends ListingAdapter<MyAllegroSaleResults, MySaleOffer, ListingItemViewHolder> {

    /**
     * Built without a watch toggler or watched store, unlike the renderer of the watched adapter.
     */
    private MyOfferAdapter renderer;
    private OfferClickListener selectionListener;

    public SaleOffersAdapter(Activity parent, MySaleOffersLoader loader, int layoutMode) {
        super(parent, loader, layoutMode);
        this.renderer = new MyOfferAdapter(parent, null, null);
    }

    @Override
    protected ListingItemViewHolder createHolder(int type, View itemView) {
        // createHolder and wrapViewHolder build the same holder for every view type.
        return wrapHolder(itemView);
    }

    @Override
    protected void bindHolder(ListingItemViewHolder viewHolder, MySaleOffer item, int position) {
        bindOffer(viewHolder, item, position);
    }

    @Override
    protected ListingItemViewHolder wrapViewHolder(int type, View view) {
        return wrapHolder(view);
    }

    @Override
    protected int getItemLayoutRes(int type) {
        return ListingLayoutResources.ROW_LAYOUT;
    }

    private static ListingItemViewHolder wrapHolder(View itemView) {
        return new ListingItemViewHolder(itemView);
    }

    private void bindOffer(ListingItemViewHolder viewHolder, MySaleOffer offer, int position) {
        // A null offer leaves the holder as it was last bound.
        if (offer != null) {
            renderer.setClickListener(selectionListener);
            // The position is passed through, and the binder argument is null.
            renderer.bindViewHolder(viewHolder, offer, position, null);
        }
    }

    @Override
    public void setOfferListener(OfferClickListener listener) {
        selectionListener = listener;
    }

}
