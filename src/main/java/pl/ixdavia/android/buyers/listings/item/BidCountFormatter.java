/*
 * Builds the bid-count text for an offer as the count, a plural count label, then a plural auction
 * or buy-now label, each chosen from resources by the count. For example, 3 bids on an auction
 * give "3 ", the count_label plural for 3, a space, and the auction_count_label plural for 3. An
 * offer with zero bids, or one that is neither an auction nor buy-now, gets an empty string.
 */
package pl.ixdavia.android.buyers.listings.item;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.PluralsRes;

import pl.ixdavia.android.buyers.listings.ListingDrawableIds;
import pl.ixdavia.api.model.Offer;

public final class BidCountFormatter {

    private final Resources resources;

    public BidCountFormatter(@NonNull final Context context) {
        this.resources = context.getResources();
    }

    @NonNull
    public CharSequence formatBidCount(final Offer offer) {
        if (offer.getBids().getCount() == 0) {
            return "";
        }

        // The auction check comes first, so an offer that reports both auction and buy-now gets
        // the auction label.
        if (offer.isAuction()) {
            return formatCount(offer.getBids().getCount(), ListingDrawableIds.auction_count_label);
        } else if (offer.isBuyNow()) {
            return formatCount(offer.getBids().getCount(), ListingDrawableIds.buy_now_count_label);
        }

        return "";
    }

    private CharSequence formatCount(final int countValue, @PluralsRes final int pluralRes) {
        // The count is written as plain digits, while both labels are quantity strings picked by
        // the device locale's plural rules for countValue.
        StringBuilder stringBuilder = new StringBuilder()
                .append(Integer.toString(countValue))
                .append(" ")
                .append(resources.getQuantityString(ListingDrawableIds.count_label, countValue));
        final String countText = resources.getQuantityString(pluralRes, countValue);
        stringBuilder.append(" ").append(countText);
        return stringBuilder;
    }
}
