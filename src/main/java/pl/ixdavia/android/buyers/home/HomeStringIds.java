/*
 * Resource ids for the home module: six fixed literal string ids plus aliases of three
 * notification colour entries from R.color.
 */
package pl.ixdavia.android.buyers.home;

import cz.aukro.R;

/**
 * Resource identifiers of the home module.
 */
public final class HomeStringIds {
    public static final int STRING_1 = 2131624209;
    public static final int STRING_2 = 2131624224;
    public static final int STRING_3 = 2131624233;
    public static final int STRING_4 = 2131624033;
    public static final int STRING_5 = 2131624234;
    public static final int STRING_6 = 2131624244;

    /**
     * These three come from R.color, not R.string, so they belong in colour lookups rather than
     * text lookups.
     */
    public static final int notification_text_color = R.color.notification_text_color;
    public static final int notification_background = R.color.notification_background;
    public static final int notification_background_high = R.color.notification_background_high;

}
