package pl.ixdavia.android.buyers.common.ui;

public final class StringIds {
    /**
     * LocationTextView shows this when no app handles the geo link.
     */
    public static final int noBrowserMessage = 2131165836;
    public static final int messageB = 2131165837;
    public static final int messageC = 2131165838;
    public static final int messageD = 2131165839;
    public static final int messageE = 2131165840;
    public static final int messageF = 2131165841;
}
