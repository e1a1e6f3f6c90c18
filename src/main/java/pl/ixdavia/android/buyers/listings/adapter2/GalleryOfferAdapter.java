/*
 * Binds Offer items into the gallery layout. Binding loads the main image and applies the
 * highlight background to the bottom bar and the bold title from the offer features. It shows a
 * primary and a secondary price, then shows either source info or the shipping price depending on
 * whether the offer has a source id. The menu button goes straight to ListingItemActions.showMenu
 * through a SwipeMenuClickListener with a null layout.
 */
package pl.ixdavia.android.buyers.listings.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import pl.ixdavia.android.buyers.listings.ListingLayout;
import pl.ixdavia.android.buyers.listings.ListingLayoutResources;
import pl.ixdavia.android.buyers.listings.adapter.ListingItemBinder;
import pl.ixdavia.android.buyers.listings.item.ImageSize;
import pl.ixdavia.android.buyers.listings.item.ListingViewBinder;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchToggler;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchedOffersStore;
import pl.ixdavia.api.model.Offer;

public final class GalleryOfferAdapter extends BaseListingAdapter<GalleryViewHolder,Offer> {
    private final ListingItemActions actions;

    public GalleryOfferAdapter(Context context, WatchToggler watchToggler, WatchedOffersStore watchedOffersStore) {
        super(context);
        // getContext() is the application context, so popup menus opened from gallery items are
        // built with it.
        this.actions = new ListingItemActions(getContext(), watchedOffersStore, watchToggler);
    }

    @Override
    public final ListingLayout getListingType() {
        return ListingLayout.GALLERY;
    }

    @Override
    public final int getLayoutId() {
        return ListingLayoutResources.listing_gallery_item;
    }

    @Override
    public final GalleryViewHolder createViewHolder(View view) {
        return new GalleryViewHolder(view);
    }

    @Override
    public final void bindViewHolder(GalleryViewHolder holder, Offer offer, int position, ListingItemBinder<Offer> callback) {
        ListingViewBinder helper = getHelper();
        attachClickListener(holder.container, offer,position, callback);
        helper.getImageLoader().loadOfferImage(holder.thumbnail, offer.getMainImage(), ImageSize.MEDIUM);

        holder.title.setText(offer.getName());
        helper.setBackground(ListingLayout.GALLERY, holder.bottomBar, offer.getFeatures().isHighlight());
        ListingViewBinder.setBold(holder.title, offer.getFeatures().isBold());

        helper.bindSinglePrice(offer.getPrices(),
                holder.priceView, holder.secondaryPriceView);

        // Exactly one of the source-info and shipping views is left visible after each bind, so a
        // recycled item never shows both.
        if (ListingViewBinder.hasSourceId(offer)) {
            ListingViewBinder.setNameRes(holder.buyNowView, helper.getSourceInfo(offer));
            holder.buyNowView.setVisibility(View.VISIBLE);
            holder.shippingView.setVisibility(View.GONE);
        } else {
            helper.setShipmentPrice(holder.shippingView, offer.getPrices(), offer.getId());
            // Shipping text is highlighted when the offer ships for free.
            helper.setHighlighted(holder.shippingView, offer.hasFreeShipping());
            holder.shippingView.setVisibility(View.VISIBLE);
            holder.buyNowView.setVisibility(View.GONE);
        }

        // gallery items have no swipe layout, so the button always opens the popup menu
        ImageButton menuButton = holder.menuButton;
        // With a valid source, the menu receives the marker id "-1111". OfferMenuItemListener
        // answers that id with a cannot-be-watched toast instead of toggling the watch state.
        String offerId = hasValidSource(offer) ? "-1111" : offer.getId();
        menuButton.setOnClickListener(new SwipeMenuClickListener(actions, null, offerId));
    }

}
