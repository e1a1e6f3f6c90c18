/*
 * Binds RecommendationOffer items into the shared row layout using the inherited actions. It sets
 * the image, click listener, title, standard badge from isAllegroStandard and prices. It also sets
 * the remaining seconds, a free-shipping highlight on the seller view, the swipe listener and
 * watch actions keyed by the offer id.
 */
package pl.ixdavia.android.buyers.listings.adapter2;

import android.content.Context;
import android.view.View;

import pl.ixdavia.android.buyers.listings.adapter.ListingItemBinder;
import pl.ixdavia.android.buyers.listings.item.ImageSize;
import pl.ixdavia.android.buyers.listings.item.ListingViewBinder;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchToggler;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchedOffersStore;
import pl.ixdavia.api.model.RecommendationOffer;

public final class RecommendationOfferAdapter extends AbstractOfferAdapter<RecommendationOffer> {

    @Override
    public final ListingItemViewHolder createViewHolder(View view) {
        return createHolder(view);
    }

    @Override
    public final void bindViewHolder(ListingItemViewHolder h, RecommendationOffer item, int position,
            ListingItemBinder<RecommendationOffer> callback) {
        bindRecommendation(h, item, position, callback);
    }

    public RecommendationOfferAdapter(Context context, WatchToggler watchToggler, WatchedOffersStore watchedStore) {
        super(context, watchToggler, watchedStore);
    }

    public static ListingItemViewHolder createHolder(View view) {
        return new ListingItemViewHolder(view);
    }

    public final void bindRecommendation(ListingItemViewHolder holder,
            RecommendationOffer offer, @Deprecated int position,
            ListingItemBinder<RecommendationOffer> callback) {
        ListingViewBinder helper = getHelper();
        helper.getImageLoader().loadOfferImage(holder.thumbnailView,
                offer.getMainImage(),
                ImageSize.MEDIUM);
        attachClickListener(holder.container, offer, position, callback);
        holder.titleView.setText(offer.getName());
        holder.statusIcon.setVisibility(offer.isAllegroStandard() ? View.VISIBLE : View.GONE);
        holder.sponsoredIcon.setVisibility(View.GONE);
        helper.bindPrices(offer.getPrices(), holder.priceView, holder.oldPriceView,
                holder.shippingView, holder.deliveryView);
        helper.setTimeText(holder.ratingView, offer.getSecondsLeft(), offer.isAuction());
        // Only the highlight is set here; the seller view's visibility is left as the layout or an
        // earlier bind of this holder left it.
        helper.setHighlighted(holder.sellerView, offer.isFreeShipping());
        ListingViewBinder.setSwipeListener(offer.getId(), holder.swipeLayout);
        // The offer id is always used, with no source check, so recommendation rows never get the
        // "-1111" marker.
        getActions().bindActions(holder.favoriteButton, holder.iconView, holder.arrowView,
                holder.swipeLayout, offer.getId());
    }
}
