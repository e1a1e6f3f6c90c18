/*
 * Integer resource identifiers for two drawables, held as compile-time constants.
 */
package com.dordarex.android.registration;

public final class DrawableIds {
    public static final int iconPrimary = 2130837854;
    public static final int iconSecondary = 2130837855;
}
