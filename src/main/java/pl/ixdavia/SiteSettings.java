package pl.ixdavia;

import pl.ixdavia.android.buyers.offers.config.OfferConfigs;
import pl.ixdavia.android.common.base.PriceFormatter;
import pl.ixdavia.android.common.base.resources.ResourcesConfigHolder;
import pl.ixdavia.localization.AppConfigs;

/**
 * The site's price rules and addresses for the transaction screens: prices with the site's decimal
 * comma, its currency, the next minimum bid and the payment information page.
 */
public class SiteSettings {

    public String formatPrice(final double price) {
        return PriceFormatter.format(price);
    }

    public String getCurrency() {
        return ResourcesConfigHolder.getConfig().getCurrency().getDisplayName();
    }

    public double nextMinimumBid(final double price) {
        return OfferConfigs.getBidPriceProvider().apply(price);
    }

    public String getPaymentInfoUrl() {
        return AppConfigs.getResourcesConfig().getWebsiteUrl();
    }

    /** The authority of the search suggestions: the app's package followed by the provider's name. */
    public String getSuggestionAuthority() {
        return "cz.aukro.SearchSuggestionProvider";
    }
}
