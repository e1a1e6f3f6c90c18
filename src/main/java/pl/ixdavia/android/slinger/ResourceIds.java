package pl.ixdavia.android.slinger;

/**
 * A class that holds resource ids.
 */
public final class ResourceIds {

    /**
     * Resource id of the toast text shown when no handler is found.
     */
    public static final int errorMessageResId;

    static {
        errorMessageResId = 2131165939;
    }
}
