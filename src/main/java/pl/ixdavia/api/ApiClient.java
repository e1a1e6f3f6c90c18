package pl.ixdavia.api;

import pl.ixdavia.android.common.base.PriceFormatter;

/**
 * The web API client as the older payment screen and account widget use it: formats prices in the
 * site's currency.
 */
public class ApiClient {

    public String formatPrice(double price) {
        return PriceFormatter.formatWithCurrency(price);
    }

    /** A price in the site's currency, as the older account widget shows it for the site's country. */
    public String formatPrice(double price, int countryId) {
        return formatPrice(price);
    }

    /** The number of offers (bids) as the older account widget shows it. */
    public String formatOffersCount(android.content.Context context, int count) {
        return String.valueOf(count);
    }
}
