/*
 * Binds generic Offer items into the row layout. The offer features drive the highlight background
 * and the bold title, and prices are bound with a flag saying whether the offer has a source id.
 * The bid count goes into the footer and the time into the rating view. A source-id check chooses
 * between showing source info and showing the shipping price. Offers with a valid source get the
 * marker id "-1111" for watch actions, so watch attempts show a toast instead of toggling.
 */
package pl.ixdavia.android.buyers.listings.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import pl.ixdavia.android.buyers.listings.ListingLayout;
import pl.ixdavia.android.buyers.listings.adapter.ListingItemBinder;
import pl.ixdavia.android.buyers.listings.config.ListingConfig;
import pl.ixdavia.android.buyers.listings.item.ImageSize;
import pl.ixdavia.android.buyers.listings.item.ListingViewBinder;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchToggler;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchedOffersStore;
import pl.ixdavia.api.model.Offer;

public final class RowOfferAdapter extends AbstractOfferAdapter<Offer> {

    @Override
    public final ListingItemViewHolder createViewHolder(View view) {
        return new ListingItemViewHolder(view);
    }

    @Override
    public final void bindViewHolder(ListingItemViewHolder holder, Offer offer,int position, ListingItemBinder<Offer> callback) {
        ListingViewBinder helper = getHelper();
        attachClickListener(holder.container, offer, position, callback);
        helper.getImageLoader().loadOfferImage(holder.thumbnailView, offer.getMainImage(), ImageSize.MEDIUM );

        holder.titleView.setText(offer.getName());

        holder.statusIcon.setVisibility(offer.hasAllegroStandard() ? View.VISIBLE : View.GONE);
        ImageView sponsoredIcon = holder.sponsoredIcon;
        ListingConfig.getFeatures();
        // Hidden on every bind so a recycled row never shows the sponsored icon.
        sponsoredIcon.setVisibility(View.GONE);

        helper.setBackground(ListingLayout.ROW, holder.container, offer.getFeatures().isHighlight());
        ListingViewBinder.setBold(holder.titleView, offer.getFeatures().isBold());

        // The source-id flag goes to price binding, so offers with a source id are priced by the
        // helper's source-aware path.
        helper.bindPricesWithFlag(offer.getPrices(), ListingViewBinder.hasSourceId(offer),
                holder.priceView, holder.oldPriceView, holder.shippingView, holder.deliveryView);
        helper.setBidCount(holder.footerView, offer);

        helper.setTimeText(holder.ratingView, offer.getSecondsLeft(), offer.isAuction());

        // Exactly one of countView and sellerView is left visible, mirroring the gallery adapter's
        // source-info and shipping toggle.
        if (ListingViewBinder.hasSourceId(offer)) {
            ListingViewBinder.setNameRes(holder.countView, helper.getSourceInfo(offer));
            holder.countView.setVisibility(View.VISIBLE);
            holder.sellerView.setVisibility(View.GONE);
        } else {
            helper.setShipmentPrice(holder.sellerView, offer.getPrices(), offer.getId());
            helper.setHighlighted(holder.sellerView, offer.hasFreeShipping());
            holder.sellerView.setVisibility(View.VISIBLE);
            holder.countView.setVisibility(View.GONE);
        }
        ListingViewBinder.setSwipeListener(offer.getId(), holder.swipeLayout);
        // The swipe listener above keeps the real offer id, while watch actions get the marker
        // when the source is valid.
        actions.bindActions(holder.favoriteButton, holder.iconView, holder.arrowView,
                holder.swipeLayout,
                hasValidSource(offer) ? "-1111" : offer.getId());
    }

    public RowOfferAdapter(Context context, WatchToggler watchToggler, WatchedOffersStore watchedOffersStore ) {
        super(context, watchToggler, watchedOffersStore);
    }

}
