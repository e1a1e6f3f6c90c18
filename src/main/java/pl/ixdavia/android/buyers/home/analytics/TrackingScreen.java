/*
 * Names three tracked screens. toString returns the label given to each constant, so MAIN_SCREEN
 * prints HomeScreen rather than its constant name.
 */
package pl.ixdavia.android.buyers.home.analytics;

public enum TrackingScreen {
    MAIN_SCREEN("HomeScreen"),
    RECOMMENDATIONS_LISTING("RecoListing"),
    SHOW_ITEM("ShowItem");
    private final String value;

    TrackingScreen(String value){
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
