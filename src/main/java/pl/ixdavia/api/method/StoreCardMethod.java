/*
 * Stores a payment card for the account by serialising the whole input to JSON and posting it as a
 * text body to the payments service.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.annotations.LogInRequired;
import pl.ixdavia.api.interfaces.PaymentsInterface;

import retrofit.mime.TypedString;

/**
 * Assigns credit card to Allegro account.
 */
@LogInRequired
public final class StoreCardMethod extends InputMethod {

    @SuppressWarnings("unchecked")
    @Override
    protected final Object runMethod() {
        PaymentsInterface service = getService(PaymentsInterface.class);
        String json = toJson(input);

        return service.storeCard(new TypedString(json));
    }

}
