/*
 * Lists the kinds of listing, each with a numeric code and a searchable flag; fromValue maps a
 * code back to its type.
 */
package pl.ixdavia.android.buyers.listings;

public enum ListingType {
    /**
     * The codes skip 4, so fromValue(4) returns null.
     */
    SEARCH(1, true), SHOW_CATEGORY(2, false),
    BARCODE_SEARCH(3, true), USER_OFFERS(5, true),
    MAIN_SCREEN_OFFERS(6, false), BARGAINS_OFFERS(7, false);

    private int value;
    private boolean searchable;

    private ListingType(int value, boolean searchable) {
        this.value = value;
        this.searchable = searchable;
    }

    /**
     * A linear scan over values(); any code without a matching type returns null instead of
     * throwing.
     */
    public static ListingType fromValue(int value) {
        for (ListingType type : ListingType.values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public boolean isSearchable() {
        return searchable;
    }
}
