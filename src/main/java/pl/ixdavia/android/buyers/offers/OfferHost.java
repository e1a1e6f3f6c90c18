/*
 * Lets OfferFragment ask its host activity to close the overlay.
 */
package pl.ixdavia.android.buyers.offers;

public interface OfferHost {
    void closeOverlay();
}
