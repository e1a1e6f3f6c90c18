/*
 * Helpers for offer screens: they format percents and remaining time, map quantity types to
 * labels, read bid and buy-now prices, decide whether an offer is closed, copy text to the
 * clipboard and send an item-view event. Several price checks compare against the shared
 * ZERO_PRICE constant, and a missing bid price is read as zero. trackOffer and getLastCategory
 * both treat the last breadcrumb as the leaf category.
 */
package pl.ixdavia.android.buyers.offers.helpers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableStringBuilder;

import com.google.common.base.Joiner;
import com.google.common.base.Strings;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;

import pl.ixdavia.android.buyers.offers.R;
import pl.ixdavia.android.common.analytics.GtmEventTracker;
import pl.ixdavia.android.common.base.util.UiUtils;
import pl.ixdavia.api.model.BaseOffer;
import pl.ixdavia.api.model.BasePrices;
import pl.ixdavia.api.model.BaseUser;
import pl.ixdavia.api.model.Category;
import pl.ixdavia.api.model.CategoryBreadcrumbs;
import pl.ixdavia.api.model.OfferDetails;
import pl.ixdavia.api.model.QuantityType;

public final class OfferUtils {

    /**
     * Uses a comma as the decimal separator and at most one fraction digit, truncating toward
     * zero: 12.37 gives "12,3%" and 5.0 gives "5%".
     */
    public static String formatPercent(final double percent) {
        final DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');

        final DecimalFormat decimalFormat = new DecimalFormat("#.#", symbols);
        decimalFormat.setRoundingMode(RoundingMode.DOWN);

        return decimalFormat.format(percent) + '%';
    }

    /**
     * Returns null for any type other than item, pair or set, so callers have to handle a missing
     * label.
     */
    public static String getQuantityTypeLabel(final Context context, final QuantityType quantityType) {
        if (QuantityType.ITEM.isType(quantityType.getType())) {
            return context.getString(R.string.offer_quantity_type_item);
        }

        if (QuantityType.PAIR.isType(quantityType.getType())) {
            return context.getString(R.string.offer_quantity_type_pair);
        }

        if (QuantityType.SET.isType(quantityType.getType())) {
            return context.getString(R.string.offer_quantity_type_set);
        }

        return null;
    }

    public static void copyToClipboard(final Context context, final String clipboardText, final CharSequence tag) {
        final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        final ClipData clipData = ClipData.newPlainText(tag, clipboardText);
        clipboard.setPrimaryClip(clipData);
    }

    /**
     * Zero counts as expired, so an offer with exactly 0 seconds left is treated as ended.
     */
    public static boolean isExpired(final long secondsLeft) {
        return secondsLeft <= 0;
    }

    public static boolean hasBids(final BaseOffer offer) {
        return offer.getBids().getCount() > 0;
    }

    /**
     * True only when a bid price exists, is not zero and differs from the buy-now price. A null
     * buy-now price counts as different, so bid 50 with no buy-now price returns true.
     */
    public static boolean hasBidPriceDifferentFromBuyNow(final BaseOffer offer) {
        return offer.getPrices().getBidPrice() != null
                && !ZERO_PRICE.equals(offer.getPrices().getBidPrice())
                && !offer.getPrices().getBidPrice().equals(offer.getPrices().getBuyNowPrice());
    }

    public static double getBidPriceOrZero(final BaseOffer offer) {
        final Double price = offer.getPrices().getBidPrice();
        return price == null
                ? ZERO_PRICE
                : price;
    }

    /**
     * Non-buy-now offers report 0 whatever prices they carry.
     */
    public static double getBuyNowPriceOrZero(final BaseOffer offer) {
        return offer.isBuyNow()
                ? offer.getPrices().getBuyNowPrice()
                : ZERO_PRICE;
    }

    /**
     * Boxed so it can be compared with the Double prices through equals; a price of 0.0 matches
     * it.
     */
    private static final Double ZERO_PRICE = 0d;

    /**
     * Sends one item-view event. With no breadcrumbs, the screen name, category id and category
     * name stay empty strings.
     */
    public static void trackOffer(final Context context, final OfferDetails offerDetails) {
        String categoryId = "";
        String categoryName = "";
        String screenName = "";

        final CategoryBreadcrumbs breadcrumbs = offerDetails.getCategoryBreadcrumbs();
        final List<Category> breadcrumbsCategories = breadcrumbs.getBreadcrumbs();

        if (breadcrumbsCategories.size() > 0) {
            // last category is the leaf - get it
            final Category lastCategory = breadcrumbsCategories.get(breadcrumbsCategories.size() - 1);
            categoryName = lastCategory.getName();
            // Example: leaf category "Phones" and offer "X1" give "mobile|Phones|X1".
            screenName = "mobile|" + categoryName + "|" + offerDetails.getName();
            categoryId = lastCategory.getId();
        }

        final BasePrices prices = offerDetails.getPrices();
        final Double buyNowPrice = prices.getBuyNowPrice();
        // A positive buy-now price is preferred; otherwise the bid price is sent, and that may
        // itself be null.
        Double price = buyNowPrice != null && buyNowPrice > 0
                ? prices.getBuyNowPrice()
                : prices.getBidPrice();

        final GtmEventTracker eventTracker = new GtmEventTracker(context);
        eventTracker.trackItemView(
                offerDetails.getId(),
                screenName, categoryId, categoryName, price);
    }

    /**
     * Null when the breadcrumb list is empty.
     */
    public static Category getLastCategory(final OfferDetails offerDetails) {
        final List<Category> breadcrumbsCategories = offerDetails.getCategoryBreadcrumbs().getBreadcrumbs();
        return breadcrumbsCategories.size() > 0
                ? breadcrumbsCategories.get(breadcrumbsCategories.size() - 1)
                : null;
    }

    public static boolean hasBuyNowPrice(final BaseOffer offerItem) {
        Double buyPrice = offerItem.getPrices().getBuyNowPrice();
        return buyPrice != null && !ZERO_PRICE.equals(buyPrice);
    }

    /**
     * Closed when time is up, or when the user has id "-1" and login "unknown"; both user checks
     * must hold.
     */
    public static boolean isOfferClosed(final BaseOffer offerItem,
                                        final BaseUser user) {
        return isExpired(offerItem.getSecondsLeft())
                || (user.getId().equals("-1")
                && "unknown".equals(user.getLogin()));
    }

    public static SpannableStringBuilder formatDate(Context context, long endingTime) {
        SpannableStringBuilder s = new SpannableStringBuilder();
        s.append(UiUtils.formatDuration(context, endingTime, true));
        return s;
    }

    public static String formatTimeLeft(Context context, String prefix, int hoursLeft) {
        // Up to 24 hours the time is shown in hours, above that in whole days
        int pluralsId;
        if (hoursLeft <= 24) {
            pluralsId = R.plurals.offer_time_limitation_hours;
        } else {
            // Integer division drops the remainder, so 49 hours becomes 2 days and 30 hours
            // becomes 1 day, while exactly 24 hours stays 24 hours.
            hoursLeft /= 24;
            pluralsId = R.plurals.offer_time_limitation_days;
        }

        String timeLeft = context.getResources().getQuantityString(pluralsId, hoursLeft, hoursLeft);
        // An empty or null prefix becomes null and is skipped, leaving only the time text with no
        // leading space.
        return Joiner.on(" ").skipNulls().join(Strings.emptyToNull(prefix), timeLeft);
    }
}
