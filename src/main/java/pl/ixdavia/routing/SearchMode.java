/*
 * Integer search mode constants, named aliases for some of them, and a copy of the full set.
 */
package pl.ixdavia.routing;

public final class SearchMode {

    public static final int MODE_1 = 1;

    public static final int MODE_2 = 2;

    public static final int MODE_3 = 3;

    public static final int MODE_4 = 4;

    public static final int MODE_5 = 5;

    public static final int MODE_6 = 6;

    /**
     * The aliases share values with the numbered modes, so CATEGORY_LISTING == MODE_1 and OFFER ==
     * MODE_6.
     */
    public static final int CATEGORY_LISTING = MODE_1;

    public static final int USER_OFFERS = MODE_2;

    public static final int MAIN_LISTING = MODE_3;

    public static final int OFFER = MODE_6;

    private static final int[] MODES = new int[] {
            MODE_1, MODE_2, MODE_3, MODE_4, MODE_5, MODE_6
    };

    protected SearchMode() {
    }

    /**
     * A clone is returned so callers cannot change the shared array.
     */
    public static int[] copyModes() {
        return MODES.clone();
    }

}
