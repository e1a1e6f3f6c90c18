/*
 * Hands out a fixed Czech locale, a CZK currency and a website address. Each getter returns a
 * shared static constant, so repeated calls give back the same objects.
 */
package pl.ixdavia.localization;

import java.util.Locale;

import pl.ixdavia.android.common.base.Currency;
import pl.ixdavia.android.common.base.resources.ResourcesConfig;

/**
 * Locale and resources of the Czech marketplace.
 */
public final class CzechConfig implements ResourcesConfig {

    private static final Locale LOCALE = new Locale("cs", "CZ");

    private static final Currency CURRENCY = new Currency("CZK", "Kč");

    private static final String WEBSITE_URL = "http://shop.example";

    public Locale getLocale() {
        return LOCALE;
    }

    public String getWebsiteUrl() {
        return WEBSITE_URL;
    }

    /**
     * Only the currency getter overrides ResourcesConfig, and the other getters are declared here.
     */
    @Override
    public Currency getCurrency() {
        return CURRENCY;
    }
}
