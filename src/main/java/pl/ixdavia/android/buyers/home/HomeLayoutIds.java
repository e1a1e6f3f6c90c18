/*
 * Layout resource ids for the home module, mostly fixed literal values, plus an alias of the
 * notification bar layout from R.
 */
package pl.ixdavia.android.buyers.home;

import cz.aukro.R;

/**
 * Layout identifiers of the home module.
 */
public final class HomeLayoutIds {
    public static final int HOME_FRAGMENT = 2130903122;

    public static final int LAYOUT_2 = 2130903123;
    public static final int LAYOUT_3 = 2130903126;
    public static final int LAYOUT_4 = 2130903127;
    public static final int LAYOUT_5 = 2130903128;

    public static final int notification_bar = R.layout.notification_bar;

}
