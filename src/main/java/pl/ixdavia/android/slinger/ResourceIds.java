package pl.ixdavia.android.slinger;

import cz.aukro.R;

/**
 * A class that holds resource ids.
 */
public final class ResourceIds {

    /**
     * Resource id of the toast text shown when no handler is found.
     */
    public static final int errorMessageResId;

    static {
        errorMessageResId = R.string.noLinkHandlerMessage;
    }
}
