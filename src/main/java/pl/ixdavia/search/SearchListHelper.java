package pl.ixdavia.search;

import android.content.Context;

import pl.ixdavia.SiteSettings;
import pl.ixdavia.api.model.BasePrices;
import pl.ixdavia.api.model.Offer;

/**
 * Texts of the rows of the older offer lists: an offer's name with its buy-now price, else its
 * current bid, in the site's currency.
 */
public class SearchListHelper {

    private final SiteSettings siteSettings;

    public SearchListHelper(final Context context, final SiteSettings siteSettings) {
        this.siteSettings = siteSettings;
    }

    public String getRowText(final Offer offer) {
        BasePrices prices = offer.getPrices();
        Double price = prices == null ? null : prices.getBuyNowPrice() != null ? prices.getBuyNowPrice()
                : prices.getBidPrice();
        return price == null ? offer.getName()
                : offer.getName() + " - " + siteSettings.formatPrice(price) + " " + siteSettings.getCurrency();
    }
}
