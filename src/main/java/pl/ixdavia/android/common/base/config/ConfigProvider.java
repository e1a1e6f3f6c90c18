/*
 * Builds a WebConfig from the website URL that AppConfigs' resources config holds at the moment
 * from() is called. Each call creates a new provider, and the private constructor makes from() the
 * only way to get one.
 */
package pl.ixdavia.android.common.base.config;

import android.content.Context;

import pl.ixdavia.localization.AppConfigs;

/**
 * The configuration that screens read: the web pages of the marketplace.
 */
public final class ConfigProvider {

    private final WebConfig webConfig;

    private ConfigProvider(final WebConfig webConfig) {
        this.webConfig = webConfig;
    }

    public static ConfigProvider from(final Context context) {
        return new ConfigProvider(new WebConfig(AppConfigs.getResourcesConfig().getWebsiteUrl()));
    }

    public WebConfig getWebConfig() {
        return webConfig;
    }

    public static final class WebConfig {

        private final String websiteUrl;

        WebConfig(final String websiteUrl) {
            this.websiteUrl = websiteUrl;
        }

        /** The page with information for buyers. */
        public String getInfoUrl() {
            // The info page is the website URL as is, with no path appended.
            return websiteUrl;
        }
    }
}
