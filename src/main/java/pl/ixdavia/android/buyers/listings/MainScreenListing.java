/*
 * Nine constants whose toString labels are identical, one for one, to those of
 * CategoryListingScreen, so text produced by toString cannot tell the two enums apart. name() and
 * valueOf use the constant names.
 */
package pl.ixdavia.android.buyers.listings;

public enum MainScreenListing {
    MAIN_SCREEN_LISTING("CategoryListing"),
    MAIN_SCREEN_LISTING_CATEGORY_SELECTION("CategoryListing_CategorySelection_MainScreen"),
    MAIN_SCREEN_LISTING_CATEGORY_SELECTION_DRILL_DOWN("CategoryListing_CategorySelection_DrillDown"),
    MAIN_SCREEN_LISTING_CATEGORY_SELECTION_SHOW("CategoryListing_CategorySelection_ShowListing"),
    MAIN_SCREEN_LISTING_PARAMS_SELECTION_MAIN("CategoryListing_ParamsSelection_Main"),
    MAIN_SCREEN_LISTING_PARAMS_SELECTION_DETAILED("CategoryListing_ParamsSelection_Detailed"),
    MAIN_SCREEN_LISTING_PARAMS_SELECTION_CLEAR("CategoryListing_ParamsSelection_Clear"),
    MAIN_SCREEN_LISTING_PARAMS_SELECTION_SHOW("CategoryListing_ParamsSelection_ShowListing"),
    MAIN_SCREEN_LISTING_SORT_SELECTION("CategoryListing_SortSelection");

    private final String value;

    MainScreenListing(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
