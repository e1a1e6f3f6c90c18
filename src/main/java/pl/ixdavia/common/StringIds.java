package pl.ixdavia.common;

import cz.aukro.R;

/**
 * Strings of the common screens, by name.
 */
public final class StringIds {
    public static final int about_title = R.string.about_title;
}
