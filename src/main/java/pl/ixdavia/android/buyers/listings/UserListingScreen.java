/*
 * Nine constants, each mapped to a fixed label that toString returns instead of the constant name.
 * Every label begins with the same prefix followed by a screen-specific part.
 */
package pl.ixdavia.android.buyers.listings;

public enum UserListingScreen {
    USER_LISTING("UserListing"),
    USER_LISTING_CATEGORY_SELECTION("UserListing_CategorySelection_MainScreen"),
    USER_LISTING_CATEGORY_SELECTION_DRILL_DOWN("UserListing_CategorySelection_DrillDown"),
    USER_LISTING_CATEGORY_SELECTION_SHOW("UserListing_CategorySelection_ShowListing"),
    USER_LISTING_PARAMS_SELECTION_MAIN("UserListing_ParamsSelection_Main"),
    USER_LISTING_PARAMS_SELECTION_DETAILED("UserListing_ParamsSelection_Detailed"),
    USER_LISTING_PARAMS_SELECTION_CLEAR("UserListing_ParamsSelection_Clear"),
    USER_LISTING_PARAMS_SELECTION_SHOW("UserListing_ParamsSelection_ShowListing"),
    USER_LISTING_SORT_SELECTION("UserListing_SortSelection");

    private final String value;

    UserListingScreen(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
