/*
 * Copies selected view ids from the generated R class into constants of this package; each field
 * holds the matching R.id value, so common code can refer to views by these names.
 */
package pl.ixdavia.common;

import cz.aukro.R;

/**
 * View ids of the common screens, by name.
 */
public final class ViewIds {
    public static final int banner = R.id.banner;
    public static final int banner_text = R.id.banner_text;
    public static final int banner_container = R.id.banner_container;
    public static final int header = R.id.header;
    public static final int description = R.id.description;
    public static final int subtitle = R.id.subtitle;
    public static final int logo = R.id.logo;
    public static final int site_link = R.id.site_link;
}
