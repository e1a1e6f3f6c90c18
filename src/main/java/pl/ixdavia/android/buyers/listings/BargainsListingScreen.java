/*
 * Six constants whose toString returns a fixed label instead of the constant name. The labels
 * carry a different prefix from the constant names, so match logged text by label, not by name.
 */
package pl.ixdavia.android.buyers.listings;

public enum BargainsListingScreen {
    BARGAINS_LISTING("DailyDealsListing"),
    BARGAINS_LISTING_CATEGORY_SELECTION_DIALOG_BOX("DailyDealsListing_HomeScreenDialogBox_CategorySelection"),
    BARGAINS_LISTING_CATEGORY_SELECTION("DailyDealsListing_CategorySelection_MainScreen"),
    BARGAINS_LISTING_CATEGORY_SELECTION_DRILL_DOWN("DailyDealsListing_CategorySelection_DrillDown"),
    BARGAINS_LISTING_CATEGORY_SELECTION_SHOW("DailyDealsListing_CategorySelection_ShowListing"),
    BARGAINS_LISTING_SORT_SELECTION("DailyDealsListing_SortSelection");

    private final String value;

    BargainsListingScreen(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
