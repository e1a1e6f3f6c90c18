package pl.ixdavia.common;

import cz.aukro.R;

/**
 * Layouts of the common screens, by name.
 */
public final class LayoutIds {
    public static final int about = R.layout.about;
    public static final int banner = R.layout.banner;
}
