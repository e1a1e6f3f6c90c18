package pl.ixdavia.android.buyers.home;

/**
 * Resource identifiers of the home module.
 */
public final class HomeResourceIds {

    /**
     * Fixed numbers that must stay equal to the app's resource table.
     */
    public static final int RESOURCE_1 = 2131296485;
    public static final int RESOURCE_2 = 2131296486;

}
