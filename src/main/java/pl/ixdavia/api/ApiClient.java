package pl.ixdavia.api;

import pl.ixdavia.android.common.base.PriceFormatter;

/**
 * The web API client as the older payment screen uses it: formats prices in the site's currency.
 */
public class ApiClient {

    public String formatPrice(double price) {
        return PriceFormatter.formatWithCurrency(price);
    }
}
