/*
 * Fetches one offer's details from the offers service, passing the offer id and the referer from
 * OfferDetailsInput as two separate arguments.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.input.OfferDetailsInput;
import pl.ixdavia.api.interfaces.OffersInterface;

/**
 * Returns details of chosen offer.
 */

public final class OfferDetailsMethod extends InputMethod {

    @Override
    protected final Object runMethod() {
        final OffersInterface yi = getService(OffersInterface.class);
        return yi.getOfferDetails(((OfferDetailsInput) input).getOfferId(),((OfferDetailsInput) input).getReferer());
    }
}
