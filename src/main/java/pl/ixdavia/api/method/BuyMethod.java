/*
 * Sends a buy request for one offer, passing the offer id separately and sending quantity, price
 * and variant id as multipart text parts of the body.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.annotations.LogInRequired;
import pl.ixdavia.api.input.BuyInput;
import pl.ixdavia.api.interfaces.TransactInterface;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedString;

/**
 * Makes a buy request on specified item.
 */
@LogInRequired
public class BuyMethod extends InputMethod {

    @SuppressWarnings("unchecked")
    @Override
    protected final Object runMethod() {
        TransactInterface service = getService(TransactInterface.class);

        String offerId = ((BuyInput) input).getOfferId();
        MultipartTypedOutput pl = new MultipartTypedOutput();
        pl.addPart("quantity", new TypedString(String.valueOf(((BuyInput) input).getQuantity())));
        pl.addPart("price", new TypedString(String.valueOf(((BuyInput) input).getPrice())));
        // The variant part is always added here, holding the text form of whatever the input's
        // variant id is.
        pl.addPart("variantId", new TypedString(String.valueOf(((BuyInput) input).getVariantId())));

        return service.buy(offerId, pl);
    }
}
