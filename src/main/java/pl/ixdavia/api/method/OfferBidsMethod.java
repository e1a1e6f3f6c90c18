/*
 * Fetches the bids of one offer from the offers service, using the offer id held in
 * OffersBidsInput.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.input.OffersBidsInput;
import pl.ixdavia.api.interfaces.OffersInterface;

/**
 * Method for getting offer's Bids Details.
 */
public final class OfferBidsMethod extends InputMethod {
    @Override
    protected final Object runMethod() {
        final OffersInterface yi = getService(OffersInterface.class);
        return yi.getOfferBids(((OffersBidsInput) input).getOfferId());
    }
}
