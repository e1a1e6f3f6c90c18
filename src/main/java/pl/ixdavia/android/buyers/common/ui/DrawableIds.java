package pl.ixdavia.android.buyers.common.ui;

public final class DrawableIds {
    public static final int drawableA = 2130837936;
    public static final int drawableB = 2130837937;
    public static final int drawableC = 2130837938;
    /**
     * Used by DrawableUtils.createHiddenDrawable.
     */
    public static final int hiddenDrawable = 2130837962;
}
