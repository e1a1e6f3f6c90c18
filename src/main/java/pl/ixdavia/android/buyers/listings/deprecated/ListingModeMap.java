/*
 * Lookup table indexed by event code minus one and sized from ListingEvents.getValues. Each slot
 * stores its own event code, so SCROLL_EVENT 1 fills slot 0 with 1.
 */
package pl.ixdavia.android.buyers.listings.deprecated;

final class ListingModeMap {
    static final int[] modeMap;

    static {
        modeMap = new int[ListingEvents.getValues().length];

        try {
            modeMap[ListingEvents.SCROLL_EVENT - 1] = 1;
        } catch (NoSuchFieldError e) {
            // empty catch clause
        }

        try {
            modeMap[ListingEvents.VIEW_EVENT - 1] = 2;
        } catch (NoSuchFieldError e) {
            // empty catch clause
        }

        try {
            modeMap[ListingEvents.LOAD_EVENT - 1] = 3;
        } catch (NoSuchFieldError e) {
            // empty catch clause
        }
    }
}
