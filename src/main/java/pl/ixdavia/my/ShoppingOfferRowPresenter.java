/*
 * Binds one shopping offer into an OfferViewHolder on this class's row layout. The row click goes
 * through the base adapter's attachClickListener, the image through the helper's loader at medium
 * size, and the price through bindSinglePrice. The OfferActionListener held here is read by
 * OfferPrimaryClickListener and OfferSecondaryClickListener through the package-private field.
 * ShoppingOffersAdapter creates one instance and calls bindViewHolder for each non-null offer.
 */
package pl.ixdavia.my;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cz.aukro.R;

import pl.ixdavia.android.buyers.listings.ListingLayout;
import pl.ixdavia.android.buyers.listings.adapter.ListingItemBinder;
import pl.ixdavia.android.buyers.listings.adapter2.BaseListingAdapter;
import pl.ixdavia.android.buyers.listings.item.ImageSize;
import pl.ixdavia.android.buyers.listings.item.ListingViewBinder;
import pl.ixdavia.api.model.MyAllegroOffer;
import pl.ixdavia.localization.AppConfigs;

public final class ShoppingOfferRowPresenter extends BaseListingAdapter<OfferViewHolder, MyAllegroOffer> {

    /**
     * May be null; both click listeners check it before calling.
     */
    OfferActionListener actionListener;

    public ShoppingOfferRowPresenter(Context context, OfferActionListener listener) {
        super(context);
        actionListener = listener;
    }

    @Override
    public ListingLayout getListingType() {
        return ListingLayout.ROW;
    }

    @Override
    public OfferViewHolder createViewHolder(View view) {
        return new OfferViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_allegro_shopping_offer_row;
    }

    @Override
    public final void bindViewHolder(OfferViewHolder viewHolder,
                                     MyAllegroOffer offer,
                                     @Deprecated int position,
                                     ListingItemBinder<MyAllegroOffer> binder) {
        ListingViewBinder helper = getHelper();
        // Click wiring comes first, on the whole offer layout, with the given binder, which
        // ShoppingOffersAdapter passes as null.
        attachClickListener(viewHolder.offerLayout, offer, position, binder);

        helper.getImageLoader().loadOfferImage(viewHolder.thumbnailView, offer.getMainImage(), ImageSize.MEDIUM);
        viewHolder.nameView.setText(offer.getName());
        // GONE rather than INVISIBLE, so an offer without the standard mark leaves no empty space
        // for the badge.
        viewHolder.standardBadge.setVisibility(offer.hasAllegroStandard() ? View.VISIBLE : View.GONE);
        // Fills both the price and its label from the offer's price list.
        helper.bindSinglePrice(offer.getPrices(), viewHolder.priceView, viewHolder.priceLabelView);
        // Pay and return buttons always stay hidden, only the actions space is shown.
        AppConfigs.getFeaturesConfig();
        viewHolder.payButton.setVisibility(View.GONE);
        AppConfigs.getFeaturesConfig();
        viewHolder.returnButton.setVisibility(View.GONE);
        viewHolder.actionsSpaceView.setVisibility(View.VISIBLE);
    }

}
