/*
 * Receives the index of each page the gallery's pager selects.
 */
package pl.ixdavia.android.buyers.offers.gallery;

public interface PageSelectionListener {

    void onPositionSelected(int position);
}
