/*
 * Eight screen constants, each paired with a fixed label. toString returns that label in place of
 * the constant name, so concatenated or logged values show the label. name() and valueOf still use
 * the constant names.
 */
package pl.ixdavia.android.buyers.listings;

public enum BarcodeListingScreen {
    BARCODE_LISTING("BarcodeListing"),
    BARCODE_LISTING_CATEGORY_SELECTION("BarcodeListing_CategorySelection_MainScreen"),
    BARCODE_LISTING_CATEGORY_SELECTION_DRILL_DOWN("BarcodeListing_CategorySelection_DrillDown"),
    BARCODE_LISTING_CATEGORY_SELECTION_SHOW("BarcodeListing_CategorySelection_ShowListing"),
    BARCODE_LISTING_PARAMS_SELECTION_MAIN("BarcodeListing_ParamsSelection_Main"),
    BARCODE_LISTING_PARAMS_SELECTION_DETAILED("BarcodeListing_ParamsSelection_Detailed"),
    BARCODE_LISTING_PARAMS_SELECTION_CLEAR("BarcodeListing_ParamsSelection_Clear"),
    BARCODE_LISTING_PARAMS_SELECTION_SHOW("BarcodeListing_ParamsSelection_ShowListing");

    private final String value;

    BarcodeListingScreen(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
