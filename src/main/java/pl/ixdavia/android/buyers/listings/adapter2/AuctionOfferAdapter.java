/*
 * Binds TileOffer items into the shared row layout. bindAuction copies the tile's amounts into a
 * fresh Prices, with a bid price only for auctions and a buy-now price always, and hands it to the
 * ListingViewBinder helper with the holder's price views. It then derives the remaining time from
 * the tile's ending time and wires click, swipe and watch actions keyed by the tile id.
 * createHolder is static, so a holder can be built without an adapter instance.
 */
package pl.ixdavia.android.buyers.listings.adapter2;

import android.content.Context;
import android.view.View;

import java.util.concurrent.TimeUnit;

import pl.ixdavia.android.buyers.listings.adapter.ListingItemBinder;
import pl.ixdavia.android.buyers.listings.item.ListingViewBinder;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchToggler;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchedOffersStore;
import pl.ixdavia.android.common.base.tile.TileOffer;
import pl.ixdavia.api.model.Prices;

public final class AuctionOfferAdapter extends AbstractOfferAdapter<TileOffer> {

    @Override
    public final ListingItemViewHolder createViewHolder(View view) {
        return createHolder(view);
    }

    @Override
    public final void bindViewHolder(ListingItemViewHolder h, TileOffer item, int position,
            ListingItemBinder<TileOffer> callback) {
        bindAuction(h, item, position, callback);
    }

    public AuctionOfferAdapter(Context context, WatchToggler watchToggler, WatchedOffersStore watchedOffersStore) {
        super(context, watchToggler, watchedOffersStore);
    }

    public static ListingItemViewHolder createHolder(View view) {
        return new ListingItemViewHolder(view);
    }

    public final void bindAuction(ListingItemViewHolder holder,
            TileOffer offer, @Deprecated int position, ListingItemBinder<TileOffer> callback) {
        ListingViewBinder helper = getHelper();
        // TileOffer exposes amounts one by one, so they are gathered into a new Prices;
        // non-auction tiles leave the bid price unset.
        Prices prices = new Prices();
        if (offer.isAuction()) {
            prices.setBidPrice(offer.getBidPriceAmount());
        }
        prices.setBuyNowPrice(offer.getBuyNowPriceAmount());
        attachClickListener(holder.container, offer, position, callback);
        helper.getImageLoader().loadImage(holder.thumbnailView, offer.getImageUrl());
        holder.titleView.setText(offer.getName());
        holder.statusIcon.setVisibility(offer.hasAllegroStandard() ? View.VISIBLE : View.GONE);
        holder.sponsoredIcon.setVisibility(View.GONE);
        helper.bindPrices(prices, holder.priceView,
                holder.oldPriceView, holder.shippingView, holder.deliveryView);
        // Division binds before subtraction, so the current time is first truncated to whole
        // seconds: with an ending time of 5000 and 4,200,900 ms now, 4,200,900 / 1000 = 4200 and
        // 800 is passed on.
        helper.setTimeText(holder.ratingView,
                offer.getEndingTime() - System.currentTimeMillis() / TimeUnit.SECONDS.toMillis(1),
                offer.isAuction());
        // The swipe listener and the watch actions both use the tile's own id, so the watch state
        // and the overflow tracking refer to the same offer.
        ListingViewBinder.setSwipeListener(offer.getId(), holder.swipeLayout);
        getActions().bindActions(holder.favoriteButton, holder.iconView, holder.arrowView,
                holder.swipeLayout, offer.getId());
    }
}
