/*
 * Color resource identifiers; RatioColorizer uses three for its tiers and the swipe-refresh layout
 * uses four for its indicator.
 */
package pl.ixdavia.android.buyers.common.ui;

public final class ColorIds {
    public static final int swipeColorPrimary = 2131624209;
    public static final int colorHigh = 2131624214;
    public static final int swipeColorSecondary = 2131624215;
    public static final int colorLow = 2131624224;
    public static final int colorUnused = 2131624233;
    public static final int swipeColorTertiary = 2131624243;
}
