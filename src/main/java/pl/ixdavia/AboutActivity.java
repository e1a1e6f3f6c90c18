/*
 * Supplies the resource ids that the shared about screen draws with: the site link, prefix and
 * text, subtitle and its colour, header and banner colours, logo and description. Each override
 * only returns an id from the app's R class.
 */
package pl.ixdavia;

import cz.aukro.R;

/**
 * Settings → About: the common about screen with the app's texts, colours and logo.
 */
public class AboutActivity extends pl.ixdavia.common.AboutActivity {

    @Override
    protected int getLinkUrl() {
        // The link's address comes from a string resource, separate from its visible text in
        // getLinkText.
        return R.string.aboutSiteUrl;
    }

    @Override
    protected int getPrefixText() {
        return R.string.aboutSitePrefix;
    }

    @Override
    protected int getLinkText() {
        return R.string.aboutSiteText;
    }

    @Override
    protected int getSubtitleText() {
        return R.string.aboutSubtitle;
    }

    @Override
    protected int getSubtitleColor() {
        return R.color.aboutSubtitle;
    }

    @Override
    protected int getHeaderBackground() {
        return R.color.aboutHeaderBackground;
    }

    @Override
    protected int getLogoResource() {
        // The launcher icon doubles as the about screen's logo.
        return R.drawable.ic_launcher;
    }

    @Override
    protected int getBannerBackground() {
        return R.color.aboutBannerBackground;
    }

    @Override
    protected int getDescriptionText() {
        return R.string.aboutDescription;
    }
}
