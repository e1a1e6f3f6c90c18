/*
 * Callback for a tap on the description's toggle button.
 */
package pl.ixdavia.android.buyers.offers.sections.description;

public interface ExpandListener {

    void onExpandRequested();
}
