/*
 * Receives the two button actions of an offer row, each with that row's offer.
 */
package pl.ixdavia.my;

import pl.ixdavia.api.model.BaseMyAllegroOffer;

public interface OfferActionListener {
    void onPrimaryAction(BaseMyAllegroOffer offer);
    void onSecondaryAction(BaseMyAllegroOffer offer);
}
