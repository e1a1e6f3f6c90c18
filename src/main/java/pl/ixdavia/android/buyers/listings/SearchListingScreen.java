/*
 * Nine constants, each carrying a fixed label. toString returns that label rather than the
 * constant name, while name(), ordinal() and valueOf keep standard enum behavior on the names.
 */
package pl.ixdavia.android.buyers.listings;

public enum SearchListingScreen {
    SEARCH_LISTING("SearchListing"),
    SEARCH_LISTING_CATEGORY_SELECTION("SearchListing_CategorySelection_MainScreen"),
    SEARCH_LISTING_CATEGORY_SELECTION_DRILL_DOWN("SearchListing_CategorySelection_DrillDown"),
    SEARCH_LISTING_CATEGORY_SELECTION_SHOW("SearchListing_CategorySelection_ShowListing"),
    SEARCH_LISTING_PARAMS_SELECTION_MAIN("SearchListing_ParamsSelection_Main"),
    SEARCH_LISTING_PARAMS_SELECTION_DETAILED("SearchListing_ParamsSelection_Detailed"),
    SEARCH_LISTING_PARAMS_SELECTION_CLEAR("SearchListing_ParamsSelection_Clear"),
    SEARCH_LISTING_PARAMS_SELECTION_SHOW("SearchListing_ParamsSelection_ShowListing"),
    SEARCH_LISTING_SORT_SELECTION("SearchListing_SortSelection");

    private final String value;

    SearchListingScreen(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
