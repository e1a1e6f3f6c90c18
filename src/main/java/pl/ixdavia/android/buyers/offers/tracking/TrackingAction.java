/*
 * Tracking action names; toString gives "Screen" or "Click" for event actions.
 */
package pl.ixdavia.android.buyers.offers.tracking;

public enum TrackingAction {

    SCREEN("Screen"),
    CLICK("Click");

    private final String value;

    TrackingAction(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
