/*
 * Places a bid on one offer. The offer id goes in as a separate argument, and quantity, price and
 * an optional variant id are sent as multipart text parts.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.annotations.LogInRequired;
import pl.ixdavia.api.input.BidInput;
import pl.ixdavia.api.interfaces.TransactInterface;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedString;

/**
 * Makes a bid on specified item.
 */
@LogInRequired
public final class BidMethod extends InputMethod {

    @SuppressWarnings("unchecked")
    @Override
    protected final Object runMethod() {
        TransactInterface service = getService(TransactInterface.class);

        String offerId = ((BidInput) input).getOfferId();
        MultipartTypedOutput pl = new MultipartTypedOutput();
        pl.addPart("quantity", new TypedString(String.valueOf(((BidInput) input).getQuantity())));
        pl.addPart("price", new TypedString(String.valueOf(((BidInput) input).getPrice())));

        // The variant part is added only when a variant id is set, so a bid without one carries
        // just quantity and price.
        if (((BidInput) input).getVariantId() != null) {
            pl.addPart("variantId", new TypedString(((BidInput) input).getVariantId()));
        }

        return service.bid(offerId, pl);
    }
}
