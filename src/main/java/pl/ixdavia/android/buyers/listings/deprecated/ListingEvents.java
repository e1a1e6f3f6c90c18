/*
 * Event codes 1 to 3 that ListingFragment.handleEvent dispatches on. getValues returns a copy, so
 * callers cannot change the private array.
 */
package pl.ixdavia.android.buyers.listings.deprecated;

public final class ListingEvents {
    public static final int SCROLL_EVENT = 1;
    public static final int VIEW_EVENT = 2;
    public static final int LOAD_EVENT = 3;
    private static final int[] values = new int[] {SCROLL_EVENT, VIEW_EVENT, LOAD_EVENT};

    protected ListingEvents() {
    }

    public static int[] getValues() {
        return values.clone();
    }
}
