/*
 * Fills widget RemoteViews with one offer's title, thumbnail, price and time left, and offers
 * static helpers that map a stored category name to its offer table and find an offer by id.
 * populateOfferViews picks the price, colour and visible fields by offer type. It calls
 * loadThumbnail, which downloads the image synchronously through Picasso and shrinks it, and calls
 * updateTimeLeft only for offers that show an end time.
 */
package pl.ixdavia.appwidget.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.squareup.picasso.Picasso;

import cz.aukro.R;

import java.io.IOException;
import java.util.List;

import pl.ixdavia.android.common.base.PriceFormatter;
import pl.ixdavia.android.common.base.util.UiUtils;
import pl.ixdavia.android.common.base.tile.OfferType;
import pl.ixdavia.android.common.base.tile.TileOffer;
import pl.ixdavia.android.common.base.tile.TileTable;

public class WidgetViewBuilder {
    private static final String TAG = WidgetViewBuilder.class.getSimpleName();
    private Context context;
    private Picasso picasso;

    /**
     * The public constructor uses the Picasso instance for this context; the private one accepts
     * any instance.
     */
    public WidgetViewBuilder(Context context) {
        this(context, Picasso.with(context));
    }

    private WidgetViewBuilder(Context context, Picasso picasso) {
        this.context = context;
        this.picasso = picasso;
    }

    /**
     * Populate RemoteViews for given offer
     * @param views
     *            Remote views instance
     * @param offer
     *            {@link pl.ixdavia.android.common.base.tile.TileOffer} instance to populate
     */
    public final RemoteViews populateOfferViews(RemoteViews views, TileOffer offer, boolean loadThumbnail) {
        views.setTextViewText(R.id.offer_title, offer.getName());
        if (offer.getImageUrl() != null) {
            // With a URL but loadThumbnail false, the thumbnail view keeps whatever image it
            // already had.
            if (loadThumbnail) {
                Bitmap thumbnail = loadThumbnail(offer.getImageUrl());
                views.setImageViewBitmap(R.id.offer_thumbnail, thumbnail);
            }
        } else {
            views.setImageViewResource(R.id.offer_thumbnail, R.drawable.ls_no_thumb);
        }
        int priceTextColor;
        double price;
        int priceOldVisibility = View.GONE;
        int discountPercentVisibility = View.GONE;
        int timeLeftVisibility = View.VISIBLE;
        OfferType type = offer.getType();
        // Bargains show the buy-now price in buy-now colour, with the struck-through old price and
        // the discount instead of the end time; bids show the bid price; other offers use the bid
        // or buy-now price according to isAuction.
        switch (type) {
            case BARGAIN:
                price = offer.getBuyNowPrice2();
                priceTextColor = context.getResources().getColor(R.color.buyNowText);
                discountPercentVisibility = View.VISIBLE;
                timeLeftVisibility = View.GONE;
                // A discount of 25 renders as -25%.
                views.setTextViewText(R.id.discountPercentage,
                        String.format("-%d%%", offer.getDiscountPercentage()));
                views.setTextViewText(R.id.offer_price_old,
                        PriceFormatter.formatWithCurrency(offer.getBidPrice2()));
                priceOldVisibility = View.VISIBLE;
                // setPaintFlags sets the whole flag set, so anti-aliasing is passed along with
                // strike-through.
                views.setInt(R.id.offer_price_old, "setPaintFlags", (Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG));
                break;
            case MA_BID:
                price = offer.getBidPrice2();
                priceTextColor = context.getResources().getColor(R.color.offerPrice);
                break;
            default:
                boolean auction = offer.isAuction();
                price = auction ? offer.getBidPrice2() : offer.getBuyNowPrice2();
                priceTextColor = context.getResources().getColor(
                        auction ? R.color.offerPrice : R.color.buyNowText);
        }
        views.setTextViewText(R.id.offer_price, PriceFormatter.formatWithCurrency(price));
        views.setTextColor(R.id.offer_price, priceTextColor);
        views.setViewVisibility(R.id.offer_price_old, priceOldVisibility);
        views.setViewVisibility(R.id.discountPercentage, discountPercentVisibility);
        views.setViewVisibility(R.id.offer_time_left, timeLeftVisibility);
        views.setViewVisibility(R.id.offer_time_left_icon, timeLeftVisibility);
        // Only non-bargain offers reach this call, because the bargain case hides the time-left
        // views.
        if (timeLeftVisibility == View.VISIBLE) {
            updateTimeLeft(offer.getEndingTime(), views);
        }
        return views;
    }

    public static TileTable toOfferCategory(String category) {
        // Any other value, including null or the bidding name, maps to the bid offers table.
        if (WidgetAction.CATEGORY_BARGAINS.name().equals(category)) {
            return TileTable.BARGAINS;
        } else if (WidgetAction.CATEGORY_OBSERVED.name().equals(category)) {
            return TileTable.WATCHED_OFFERS;
        } else {
            return TileTable.BID_OFFERS;
        }
    }

    /**
     * Try to find offer in storage and return it.
     * 
     * @param currentOfferId
     *            id of the offer to find
     * @param offers
     *            offers to search
     * @return {@link pl.ixdavia.android.common.base.tile.TileOffer} instance or null
     */
    public static TileOffer findOfferById(String currentOfferId, List<TileOffer> offers) {
        // Returns the first offer whose id equals the given one; a null id matches nothing, since
        // equals is called on each offer's id.
        for(TileOffer offer : offers) {
            if(offer.getId().equals(currentOfferId)) {
                return offer;
            }
        }
        return null;
    }

    /**
     * Load offer thumbnail.
     * 
     * @param imageUrl
     *            Thumbnail url
     * @return {@link android.graphics.Bitmap}.
     */
    public final Bitmap loadThumbnail(String imageUrl) {
        Resources res = context.getResources();
        // The same dimension is used for width and height, so the sampling target is square.
        int thumbnailSize = res.getDimensionPixelSize(R.dimen.appwidget_thumbnail_size);
        Bitmap thumbnail = null;
        try {
            // get() downloads on the calling thread and blocks until the image arrives or fails.
            Bitmap thumb = picasso.load(imageUrl).get();
            thumbnail = BitmapSampler.sampleBitmap(thumb, thumbnailSize, thumbnailSize);
        } catch (IOException ex) {
            // fall back to the placeholder below
        } finally {
            // A failed download leaves thumbnail null, so the placeholder drawable is decoded in
            // its place.
            if (thumbnail == null) {
                // set no thumbnail instead
                thumbnail = BitmapFactory.decodeResource(context.getResources(), R.drawable.ls_no_thumb);
            }
        }
        return thumbnail;
    }

    /**
     * Set Remote Views parameters and display time left to offer end
     * 
     * @param endingTime
     *            offer ending time
     * @param views
     *            {@link android.widget.RemoteViews} instance
     */
    private void updateTimeLeft(long endingTime, RemoteViews views) {
        // Set time left before offer end
        final long timeLeft = endingTime - System.currentTimeMillis() / 1000;
        // endingTime is in seconds, as the current time is divided by 1000; timeLeft is scaled
        // back to milliseconds for the one-hour test, so 1800 s left gives 1 800 000 ms, below 3
        // 600 000, and selects the ending colour and icon.
        boolean millisecondsLeft = timeLeft * 1000 < DateUtils.HOUR_IN_MILLIS;
        // formatDuration is given the remaining time in seconds; a past ending time gives a
        // negative value.
        views.setTextViewText(R.id.offer_time_left, UiUtils.formatDuration(context, timeLeft, false).toString());
        views.setTextColor(R.id.offer_time_left,
                context.getResources().getColor( millisecondsLeft ?
                        R.color.until_time_text_ending : R.color.until_time_text));
        views.setImageViewResource(R.id.offer_time_left_icon, millisecondsLeft ?
                R.drawable.ic_action_appwidget_time_left_ending : R.drawable.ic_action_appwidget_time_left);
    }
}
