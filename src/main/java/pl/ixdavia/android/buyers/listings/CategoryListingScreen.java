/*
 * Nine constants, each with a fixed label that toString returns in place of the constant name.
 * valueOf and name() still work on the constant names, so turning a label back into a constant
 * needs a lookup over values().
 */
package pl.ixdavia.android.buyers.listings;

public enum CategoryListingScreen {
    CATEGORY_LISTING("CategoryListing"),
    CATEGORY_LISTING_CATEGORY_SELECTION("CategoryListing_CategorySelection_MainScreen"),
    CATEGORY_LISTING_CATEGORY_SELECTION_DRILL_DOWN("CategoryListing_CategorySelection_DrillDown"),
    CATEGORY_LISTING_CATEGORY_SELECTION_SHOW("CategoryListing_CategorySelection_ShowListing"),
    CATEGORY_LISTING_PARAMS_SELECTION_MAIN("CategoryListing_ParamsSelection_Main"),
    CATEGORY_LISTING_PARAMS_SELECTION_DETAILED("CategoryListing_ParamsSelection_Detailed"),
    CATEGORY_LISTING_PARAMS_SELECTION_CLEAR("CategoryListing_ParamsSelection_Clear"),
    CATEGORY_LISTING_PARAMS_SELECTION_SHOW("CategoryListing_ParamsSelection_ShowListing"),
    CATEGORY_LISTING_SORT_SELECTION("CategoryListing_SortSelection");

    private final String value;

    CategoryListingScreen(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
