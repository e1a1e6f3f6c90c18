package pl.ixdavia.android.buyers.offers;

/**
 * Mirrors R.dimen entries one to one.
 */
public final class DimenRes2 {
    public static final int dialog_width = R.dimen.dialog_width;
}
