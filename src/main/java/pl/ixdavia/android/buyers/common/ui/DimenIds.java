/*
 * Dimension resource identifiers; strokeWidth sets BadgeView's border width, and dialogWidthRatio
 * is bound by name to an R field.
 */
package pl.ixdavia.android.buyers.common.ui;

public final class DimenIds {
    public static final int strokeWidth = 2131296549;
    public static final int unusedDimen = 2131296278;

    /**
     * Dialog resources, by name.
     */
    public static final int dialogWidthRatio = cz.aukro.R.dimen.dialogWidthRatio;
}
