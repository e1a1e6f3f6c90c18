/*
 * Three constants whose toString returns a fixed label rather than the constant name.
 */
package pl.ixdavia.android.buyers.listings;

public enum ListingSource {
    RECOMMENDATIONS_LISTING("RecommendationsListing"),
    MY_ALLEGRO_SORT_SELECTION("MyAccount_WatchActive_SortSelection"),
    OFFER_GENERAL("ShowItem");

    private final String value;

    ListingSource(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
