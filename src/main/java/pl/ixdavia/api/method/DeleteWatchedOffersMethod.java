/*
 * Removes offers from the watched list by joining the input's offer ids into one comma-separated
 * string for the service's delete call.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.annotations.LogInRequired;
import pl.ixdavia.api.input.DeleteOfferFromWatchedInput;
import pl.ixdavia.api.interfaces.WatchedOffersInterface;

/**
 * Removes selected items from watched items list.
 */
@LogInRequired
public class DeleteWatchedOffersMethod extends InputMethod {

    @SuppressWarnings("unchecked")
    @Override
    protected final Object runMethod() {
        WatchedOffersInterface service = getService(WatchedOffersInterface.class);

        // Each id is followed by a comma, so ids 12 and 34 give 12,34, including the trailing
        // comma; an empty list gives an empty string.
        StringBuilder offerIdList = new StringBuilder();
        for (String itemId : ((DeleteOfferFromWatchedInput) input).getOfferIds()) {
            offerIdList.append(itemId).append(",");
        }

        return service.delete(offerIdList.toString());
    }
}
