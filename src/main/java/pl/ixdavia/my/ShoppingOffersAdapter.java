/*
 * Connects the shopping offers loader to the listing adapter. Holders are OfferViewHolder, and the
 * item layout and binding come from a ShoppingOfferRowPresenter. The presenter is built with the
 * action listener passed in. The click listener from setOfferListener is stored and handed to the
 * presenter before each bind.
 */
package pl.ixdavia.my;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import pl.ixdavia.android.buyers.listings.deprecated.ListingAdapter;
import pl.ixdavia.android.buyers.listings.deprecated.OfferClickListener;
import pl.ixdavia.api.model.MyAllegroOffer;
import pl.ixdavia.api.model.MyAllegroShoppingResults;

public final class ShoppingOffersAdapter extends ListingAdapter<MyAllegroShoppingResults, MyAllegroOffer, OfferViewHolder> {

    private ShoppingOfferRowPresenter renderer;
    private OfferClickListener selectionListener;

    public ShoppingOffersAdapter(Activity parent, ShoppingOffersLoader loader, int layoutMode, OfferActionListener actionListener) {
        super(parent, loader, layoutMode);
        this.renderer = new ShoppingOfferRowPresenter(parent, actionListener);
    }

    @Override
    protected OfferViewHolder createHolder(int type, View itemView) {
        return wrapHolder(itemView);
    }

    @Override
    protected void bindHolder(OfferViewHolder viewHolder, MyAllegroOffer item, int position) {
        bindOffer(viewHolder, item, position);
    }

    @Override
    protected OfferViewHolder wrapViewHolder(int type, View view) {
        return wrapHolder(view);
    }

    @Override
    protected int getItemLayoutRes(int type) {
        // The layout is taken from the presenter, so the inflated row has the ids that
        // OfferViewHolder looks up.
        return renderer.getLayoutId();
    }

    private static OfferViewHolder wrapHolder(View itemView) {
        return new OfferViewHolder(itemView);
    }

    private void bindOffer(OfferViewHolder viewHolder, MyAllegroOffer offer, int position) {
        // Null offers are not bound, so the holder keeps its previous content.
        if (offer != null) {
            renderer.setClickListener(selectionListener);
            renderer.bindViewHolder(viewHolder, offer, position, null);
        }
    }

    @Override
    public void setOfferListener(OfferClickListener listener) {
        this.selectionListener = listener;
    }

}
