package pl.ixdavia.localization;

import java.util.Locale;

/**
 * Locale and resources of the Czech marketplace.
 */
public final class CzechConfig {

    private static final Locale LOCALE = new Locale("cs", "CZ");

    private static final String WEBSITE_URL = "http://shop.example";

    public Locale getLocale() {
        return LOCALE;
    }

    public String getWebsiteUrl() {
        return WEBSITE_URL;
    }
}
