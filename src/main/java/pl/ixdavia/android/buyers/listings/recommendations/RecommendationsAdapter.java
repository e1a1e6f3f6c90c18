/*
 * Lists recommended offers supplied by a RecommendationsLoader, using the same recommendation item
 * layout at every position. View holder creation and binding go to a RecommendationOfferAdapter,
 * which is given the watched-offer store and watch toggler.
 */
package pl.ixdavia.android.buyers.listings.recommendations;

import android.content.Context;
import android.view.View;

import pl.ixdavia.android.buyers.listings.ListingLayoutResources;
import pl.ixdavia.android.buyers.listings.adapter2.ListingItemViewHolder;
import pl.ixdavia.android.buyers.listings.adapter2.RecommendationOfferAdapter;
import pl.ixdavia.android.buyers.listings.deprecated.OfferClickListener;
import pl.ixdavia.android.buyers.listings.deprecated.PendingListAdapter;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchToggler;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchedOffersStore;
import pl.ixdavia.api.model.RecommendationOffer;

public final class RecommendationsAdapter extends PendingListAdapter {

    private RecommendationOfferAdapter offerPresenter;
    private OfferClickListener listener;

    public RecommendationsAdapter(Context context, RecommendationsLoader loader,
            WatchedOffersStore store, WatchToggler listingController) {
        super(context, loader);
        // One presenter serves all rows, built from the same store and controller that the
        // fragment wires together.
        offerPresenter = new RecommendationOfferAdapter(context, listingController, store);
    }

    public final void setListener(OfferClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected final int getItemLayoutRes(int position) {
        return ListingLayoutResources.item_recommendation;
    }

    @Override
    protected final Object createHolder(int position, View view) {
        return offerPresenter.createViewHolder(view);
    }

    @Override
    protected final void bindHolder(Object holder, Object item, int position) {
        if (item != null) {
            // The listener is pushed into the presenter on every bind, so a listener set later
            // through setListener still reaches each row. A null item leaves the holder untouched.
            offerPresenter.setClickListener(listener);
            offerPresenter.bindRecommendation((ListingItemViewHolder) holder,
                    (RecommendationOffer) item, position, null);
        }
    }
}
