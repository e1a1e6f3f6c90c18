/*
 * Drawable resource ids for the home module: two fixed literals and two aliases of the showcase
 * dot drawables from R.
 */
package pl.ixdavia.android.buyers.home;

import cz.aukro.R;

/**
 * Drawable resource identifiers of the home module.
 */
public final class HomeDrawableIds {

    public static final int DRAWABLE_1 = 2130837699;
    public static final int DRAWABLE_2 = 2130837700;

    public static final int SHOWCASE_DOT_SELECTED = R.drawable.showcase_dot_selected;
    public static final int SHOWCASE_DOT = R.drawable.showcase_dot;

}
