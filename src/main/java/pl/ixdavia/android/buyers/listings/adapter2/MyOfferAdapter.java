/*
 * Binds BaseMyAllegroOffer items into the shared row layout: image, title, standard badge, prices
 * taken from the offer, remaining seconds, swipe listener and watch actions keyed by the offer id.
 * It keeps its own ListingItemActions in a field that hides the inherited one. bindMyOffer uses
 * this own instance.
 */
package pl.ixdavia.android.buyers.listings.adapter2;

import android.content.Context;
import android.view.View;

import pl.ixdavia.android.buyers.listings.adapter.ListingItemBinder;
import pl.ixdavia.android.buyers.listings.item.ImageSize;
import pl.ixdavia.android.buyers.listings.item.ListingViewBinder;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchToggler;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchedOffersStore;
import pl.ixdavia.api.model.BaseMyAllegroOffer;

public final class MyOfferAdapter extends AbstractOfferAdapter<BaseMyAllegroOffer> {
    private ListingItemActions actions;

    @Override
    public ListingItemViewHolder createViewHolder(View view) {
        return new ListingItemViewHolder(view);
    }

    @Override
    public void bindViewHolder(ListingItemViewHolder holder, BaseMyAllegroOffer item, int position,
            ListingItemBinder<BaseMyAllegroOffer> callback) {
        bindMyOffer(holder, item, position, callback);
    }

    public MyOfferAdapter(Context context, WatchToggler watchToggler, WatchedOffersStore watchedStore) {
        super(context, watchToggler, watchedStore);
        // Built from the constructor's context rather than the application context, so popup menus
        // from these rows use it; getActions() still returns the superclass instance.
        this.actions = new ListingItemActions(context, watchedStore, watchToggler);
    }

    public void bindMyOffer(ListingItemViewHolder holder, BaseMyAllegroOffer offer, @Deprecated int position,
                            ListingItemBinder<BaseMyAllegroOffer> callback) {
        ListingViewBinder helper = getHelper();
        attachClickListener(holder.container,
                offer,
                position, callback);
        helper.getImageLoader().loadOfferImage(holder.thumbnailView,
                offer.getMainImage(),
                ImageSize.MEDIUM);
        holder.titleView.setText(offer.getName());
        holder.statusIcon.setVisibility(offer.hasAllegroStandard() ? View.VISIBLE : View.GONE);
        // Hidden explicitly on every bind so a recycled row never shows the sponsored icon.
        holder.sponsoredIcon.setVisibility(View.GONE);
        helper.bindPrices(offer.getPrices(), holder.priceView,
                holder.oldPriceView, holder.shippingView, holder.deliveryView);
        // Remaining seconds come straight from the offer, unlike the auction tile adapter, which
        // derives them from an ending time.
        helper.setTimeText(holder.ratingView, offer.getSecondsLeft(), offer.isAuction());
        ListingViewBinder.setSwipeListener(offer.getId(), holder.swipeLayout);
        actions.bindActions(holder.favoriteButton, holder.iconView, holder.arrowView,
                holder.swipeLayout, offer.getId());
    }


}
