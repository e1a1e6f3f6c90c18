/*
 * Binds BargainOffer items into a dedicated bargain layout, extending BaseListingAdapter directly,
 * so it keeps a private ListingItemActions. Binding loads the image and attaches the click
 * listener. It shows the special price as the main price, shows the regular price only when it
 * differs and is non-zero, shows a truncated discount badge, and wires swipe and watch actions.
 * The swipe listener is keyed by the offer id, while the watch actions are keyed by the offer's
 * source id.
 */
package pl.ixdavia.android.buyers.listings.adapter2;

import android.content.Context;
import android.view.View;

import pl.ixdavia.android.buyers.listings.ListingLayout;
import pl.ixdavia.android.buyers.listings.ListingLayoutResources;
import pl.ixdavia.android.buyers.listings.adapter.ListingItemBinder;
import pl.ixdavia.android.buyers.listings.item.ImageSize;
import pl.ixdavia.android.buyers.listings.item.ListingViewBinder;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchToggler;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchedOffersStore;
import pl.ixdavia.android.common.base.PriceFormatter;
import pl.ixdavia.api.model.BargainOffer;

public final class BargainOfferAdapter extends BaseListingAdapter<BargainOfferViewHolder, BargainOffer> {
    private final ListingItemActions actions;

    public BargainOfferAdapter(Context context, WatchToggler watchToggler, WatchedOffersStore watchedStore) {
        super(context);
        // Built from the constructor's own context rather than getContext(), so popup menus later
        // opened by showMenu use this context.
        this.actions = new ListingItemActions(context, watchedStore, watchToggler);
    }

    @Override
    public ListingLayout getListingType() {
        return ListingLayout.ROW;
    }

    @Override
    public int getLayoutId() {
        return ListingLayoutResources.listing_bargain_item;
    }

    @Override
    public BargainOfferViewHolder createViewHolder(View view) {
        return createHolder(view);
    }

    public static BargainOfferViewHolder createHolder(View view) {
        return new BargainOfferViewHolder(view);
    }

    @Override
    public void bindViewHolder(BargainOfferViewHolder h, BargainOffer item,
                               int position, ListingItemBinder<BargainOffer> callback) {
        bind(h, item, position, callback);
    }

    public void bind(BargainOfferViewHolder holder, BargainOffer offer, int position, ListingItemBinder<BargainOffer> callback) {
        ListingViewBinder helper = getHelper();
        helper.getImageLoader().loadBargainImage(holder.thumbnail, offer.getImage(), ImageSize.MEDIUM);
        attachClickListener(holder.container, offer, position, callback);
        holder.title.setText(offer.getName());
        double priceSpecial = offer.getPrices().getSpecial();
        double priceRegular = offer.getPrices().getRegular();

        holder.priceView.setText(PriceFormatter.formatWithCurrency(priceSpecial));
        // The old price is blanked when the regular price is 0 or equals the special price. For
        // example, special 79.99 with regular 99.99 shows both prices, while regular 79.99 leaves
        // only the main price.
        if (Double.compare(priceRegular, 0d) == 0 || Double.compare(priceRegular, priceSpecial) == 0) {
            holder.oldPriceView.setText("");
        } else {
            holder.oldPriceView.setText(PriceFormatter.formatWithCurrency(priceRegular));
        }
        // Only an exact 0.0 hides the badge; otherwise intValue truncates, so 15.7 shows "-15%"
        // and 0.4 shows "-0%".
        if (offer.getDiscount().getPercentage().doubleValue() == 0.0) {
            holder.discountView.setVisibility(View.GONE);
        } else {
            holder.discountView.setVisibility(View.VISIBLE);
            holder.discountView.setText("-" + offer.getDiscount().getPercentage().intValue() + "%");
        }
        ListingViewBinder.setSwipeListener(offer.getId(), holder.swipeLayout);
        // Expects every bargain to carry a source, because watch state is keyed by the source id
        // rather than the offer id used for the swipe listener just above.
        actions.bindActions(holder.menuButton, holder.firstIcon, holder.secondIcon,
                holder.swipeLayout, offer.getSource().getId());
    }

}
