/*
 * String resource identifiers, some as literal numbers and some bound to R fields by name.
 */
package pl.ixdavia.android.buyers.common.ui;

public final class StringIds {
    /**
     * Shown in a toast by LocationTextView when no app can open the location link.
     */
    public static final int noBrowserMessage = cz.aukro.R.string.noBrowserMessage;
    public static final int messageB = 2131165837;
    public static final int messageC = 2131165838;
    public static final int messageD = 2131165839;
    public static final int messageE = 2131165840;
    public static final int messageF = 2131165841;

    /**
     * Dialog resources, by name.
     */
    public static final int errorTitle = cz.aukro.R.string.errorTitle;
    public static final int errorMessage = cz.aukro.R.string.errorMessage;
    public static final int warningTitle = cz.aukro.R.string.warningTitle;
    public static final int warningMessage = cz.aukro.R.string.warningMessage;
    public static final int ok = cz.aukro.R.string.ok;
    public static final int networkErrorMessage = cz.aukro.R.string.networkErrorMessage;
    public static final int serverErrorMessage = cz.aukro.R.string.serverErrorMessage;
    public static final int apiErrorMessage = cz.aukro.R.string.apiErrorMessage;
}
