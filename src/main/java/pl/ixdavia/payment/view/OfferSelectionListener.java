/*
 * Callback invoked after a click has already flipped an offer row's selected flag.
 */
package pl.ixdavia.payment.view;

public interface OfferSelectionListener {
    void onItemToggled(OfferItemView offerItemView);
}
