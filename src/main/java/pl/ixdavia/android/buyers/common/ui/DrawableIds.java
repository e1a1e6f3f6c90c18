/*
 * Drawable resource identifiers; hiddenDrawable backs DrawableUtils.createHiddenDrawable, and the
 * button backgrounds are bound by name to R fields.
 */
package pl.ixdavia.android.buyers.common.ui;

public final class DrawableIds {
    /**
     * Three literal identifiers with consecutive values.
     */
    public static final int drawableA = 2130837936;
    public static final int drawableB = 2130837937;
    public static final int drawableC = 2130837938;
    public static final int hiddenDrawable = 2130837962;

    /**
     * Dialog resources, by name.
     */
    public static final int whiteButtonBackground = cz.aukro.R.drawable.white_button_background;
    public static final int orangeButtonBackground = cz.aukro.R.drawable.orange_button_background;
    public static final int greenButtonBackground = cz.aukro.R.drawable.green_button_background;
}
