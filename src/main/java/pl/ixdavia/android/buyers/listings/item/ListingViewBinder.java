/*
 * Fills the views of one listing item from offer data: price and label pairs, remaining time,
 * price with shipment, background, typeface, swipe listener, source name and bid count. The
 * constructor reads colors and strings from resources once and creates the ImageLoader and
 * BidCountFormatter. The price methods turn null prices into 0 and decide which price to show and
 * whether its label is highlighted.
 */
package pl.ixdavia.android.buyers.listings.item;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import pl.ixdavia.android.buyers.listings.ListingDrawableResources;
import pl.ixdavia.android.buyers.listings.ListingLayout;
import pl.ixdavia.android.buyers.listings.ListingResourceIds;
import pl.ixdavia.android.buyers.listings.ListingStringResources;
import pl.ixdavia.android.buyers.listings.config.ListingConfig;
import pl.ixdavia.android.buyers.listings.offers.source.SourceInfo;
import pl.ixdavia.android.buyers.listings.offers.source.SourceInfoMapper;
import pl.ixdavia.android.buyers.listings.view.ListingItemSwipeLayout;
import pl.ixdavia.android.common.base.PriceFormatter;
import pl.ixdavia.android.common.base.util.UiUtils;
import pl.ixdavia.android.common.base.variant.ImageVariant;
import pl.ixdavia.android.common.base.variant.VariantRegistry;
import pl.ixdavia.api.model.BasePrices;
import pl.ixdavia.api.model.Offer;
import pl.ixdavia.api.model.Prices;

public final class ListingViewBinder {

    private ImageLoader imageLoader;
    private String highlightText;
    private int highlightColor;
    private int regularColor;
    private int secondaryColor;
    private Context context;
    private int textColor;
    private final BidCountFormatter bidCountFormatter;
    private final SourceInfoMapper sourceInfoMapper = new SourceInfoMapper();

    public ListingViewBinder(final Context context) {
        bidCountFormatter = new BidCountFormatter(context);
        this.context = context;
        imageLoader = new ImageLoader(context);
        fetchColorsAndStrings(context);
    }

    private void fetchColorsAndStrings(final Context context) {
        Resources resources = context.getResources();
        highlightText = resources.getString(ListingStringResources.price_highlight_label);
        highlightColor = resources.getColor(ListingResourceIds.price_label_highlighted);
        regularColor = resources.getColor(ListingResourceIds.price_label_regular);
        secondaryColor = resources.getColor(ListingResourceIds.listing_secondary_text);
        textColor = resources.getColor(ListingResourceIds.listing_text);
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void bindPrices(BasePrices prices, TextView priceView, TextView labelView, TextView secondaryView, TextView labelSecondaryView) {
        bindPricesWithFlag(prices, false, priceView, labelView, secondaryView, labelSecondaryView);
    }

    public void bindSinglePrice(BasePrices prices, TextView priceView, TextView labelView) {
        bindPrice(prices, priceView, labelView, false);
    }

    /**
     * When both prices are positive, the bid price goes in the primary views without highlight and
     * the buy-now price in the secondary views with highlight, and flag is ignored. Otherwise one
     * price is shown through bindPrice and the secondary views are hidden.
     */
    public void bindPricesWithFlag(BasePrices prices, boolean flag, TextView priceView, TextView labelView, TextView secondaryView, TextView labelSecondaryView) {
        double bidPrice = bidPriceOf(prices);
        double buyNowPrice = buyNowPriceOf(prices);
        if (bidPrice > 0 && buyNowPrice > 0) {
            secondaryView.setVisibility(View.VISIBLE);
            labelSecondaryView.setVisibility(View.VISIBLE);
            bindPriceText(priceView, labelView, bidPrice, false);
            bindPriceText(secondaryView, labelSecondaryView, buyNowPrice, true);
        } else {
            bindPrice(prices, priceView, labelView, flag);
            secondaryView.setVisibility(View.GONE);
            labelSecondaryView.setVisibility(View.GONE);
        }
    }

    private void bindPrice(BasePrices prices, TextView priceView, TextView labelView, boolean flag) {
        double bidPrice = bidPriceOf(prices);
        double buyNowPrice = buyNowPriceOf(prices);
        // Example: bid 0 and buy-now 50 shows 50 highlighted; bid 30 and buy-now 50 shows 30,
        // highlighted only if flag is set; both 0 shows 0 highlighted.
        boolean isBuyNow = bidPrice == 0 || bidPrice == buyNowPrice;
        final double totalPrice = isBuyNow ? buyNowPrice : bidPrice;
        final boolean isBold = isBuyNow || flag;
        bindPriceText(priceView, labelView, totalPrice, isBold);
    }

    private static double buyNowPriceOf(BasePrices prices) {
        Double buyNowPrice = prices.getBuyNowPrice();
        return buyNowPrice != null ? buyNowPrice : 0.0;
    }

    private static double bidPriceOf(BasePrices prices) {
        Double bidPrice = prices.getBidPrice();
        return bidPrice != null ? bidPrice : 0.0;
    }

    /**
     * A highlighted label gets highlightText in highlightColor; otherwise the label text is
     * emptied and set to regularColor.
     */
    private void bindPriceText(TextView priceView, TextView labelView, double totalPrice, boolean isBold) {
        priceView.setText(PriceFormatter.formatWithCurrency(totalPrice));
        labelView.setText(isBold ? highlightText : "");
        labelView.setTextColor(isBold ? highlightColor : regularColor);
    }

    /**
     * The view is hidden, not cleared, when the item is not active.
     */
    public void setTimeText(TextView view, long time, boolean isActive) {
        if (isActive) {
            view.setText(UiUtils.formatDuration(context, time, false));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public void setShipmentPrice(TextView view, Prices prices, String offerId) {
        Double cheapestShipment = prices.getCheapestShipment();
        // A null shipment price is logged to Crashlytics with the offer ID and the view text is
        // set empty.
        if (cheapestShipment == null) {
            Crashlytics.log("Cheapest shipment is null for offer ID = " + offerId);
        }
        if (cheapestShipment != null) {
            // Negative shipment prices count as 0. Example: shipment 5, bid 0, buy-now 20 gives 25
            // followed by the shipment suffix string.
            double price = Math.max(0, prices.getCheapestShipment());

            price += isBuyNow(prices) ? prices.getBuyNowPrice() :
                    prices.getBidPrice();
            String formatted = PriceFormatter.formatWithCurrency(price) + " " +
                    context.getString(ListingStringResources.with_shipment_suffix);
            view.setText(formatted);
        } else {
            view.setText("");
        }
    }

    // The buy-now price is used when it is the only price or equals the bid price.
    private static boolean isBuyNow(BasePrices prices) {
        // Example: bid 10 and buy-now 0 gives false, so the bid price is used; bid 0 and buy-now 0
        // gives true, since the prices are equal.
        return !(bidPriceOf(prices) != 0 && buyNowPriceOf(prices) == 0) &&
                (buyNowPriceOf(prices) != 0 && bidPriceOf(prices) == 0 ||
                bidPriceOf(prices) == buyNowPriceOf(prices));
    }

    public void setBackground(ListingLayout listingType, ViewGroup view, Boolean isOnline) {
        // Gallery layouts use the gallery backgrounds and every other layout uses the list
        // backgrounds, each with an active variant when isOnline is true.
        if (ListingLayout.GALLERY.equals(listingType)) {
            view.setBackgroundResource(isOnline
                    ? ListingDrawableResources.gallery_item_background_active
                    : ListingDrawableResources.gallery_item_background);
        } else {
            if (isOnline) {
                view.setBackgroundResource(ListingDrawableResources.list_item_background_active);
            } else {
                view.setBackgroundResource(ListingDrawableResources.list_item_background);
            }
        }
    }

    public void setHighlighted(TextView view, boolean isHighlighted) {
        if (isHighlighted) {
            ListingConfig.getFeatures();
        }
        view.setTextColor(textColor);
    }

    public static void setBold(TextView view, Boolean isAuction) {
        if (isAuction) {
            view.setTypeface(null, Typeface.BOLD);
        } else {
            view.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * Each call attaches a new OfferSwipeListener for the given offer, and a null layout is
     * skipped.
     */
    public static void setSwipeListener(String offerId, @Nullable ListingItemSwipeLayout swipeLayout) {
        if (swipeLayout != null) {
            swipeLayout.setOnSwipeListener(new OfferSwipeListener(offerId));
        }
    }

    public static void setNameRes(TextView view, SourceInfo source) {
        int nameRes = source.getNameResId();
        // A resource ID of 0 means no name, and the text is set empty so any earlier name is
        // cleared.
        if (nameRes != 0) {
            view.setText(nameRes);
        } else {
            view.setText("");
        }
    }

    /**
     * True only when the offer has a source and that source has a non-null ID.
     */
    public static boolean hasSourceId(Offer offer) {
        return offer.getSource() != null && offer.getSource().getId() != null;
    }

    public SourceInfo getSourceInfo(Offer offer) {
        return sourceInfoMapper.toSourceInfo(offer.getSource());
    }

    public void setBidCount(TextView bidCountView, Offer offer) {
        // The bid count is shown only when the resolver returns VARIATION1 for this test key and
        // the offer has bids; the view stays visible even if the formatter returns empty text for
        // an offer that is neither an auction nor buy-now.
        if (ImageVariant.VARIATION1 == VariantRegistry.getResolver().resolveVariant("ABTest_show_bid_buy_count")) {
            if (offer.getBids().getCount() == 0) {
                bidCountView.setVisibility(View.GONE);
            } else {
                bidCountView.setVisibility(View.VISIBLE);
                bidCountView.setText(bidCountFormatter.formatBidCount(offer));
            }
        } else {
            bidCountView.setVisibility(View.GONE);
        }
    }
}
