/*
 * Lists offers by turning the whole input into a request body with the method's converter.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.interfaces.LisitingInterface;

public class OffersMethod extends InputMethod {
    @Override
    protected final Object runMethod() {
        final LisitingInterface listingInterface = getService(LisitingInterface.class);
        return listingInterface.getOffers(getConverter().toBody(input));
    }
}
