package pl.ixdavia.android.buyers.offers;

/**
 * Mirrors R.color entries one to one.
 */
public final class ColorRes {
    public static final int gray = R.color.gray;
    public static final int light = R.color.light;
}
