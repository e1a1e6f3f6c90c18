/*
 * Submits a payment by serializing the whole input to JSON and sending it to the payments service
 * as a string body.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.annotations.LogInRequired;
import pl.ixdavia.api.interfaces.PaymentsInterface;

import retrofit.mime.TypedString;

@LogInRequired
public final class PayMethod extends InputMethod {

    @Override
    protected final Object runMethod() {
        final PaymentsInterface paymentsInterface = getService(PaymentsInterface.class);
        return paymentsInterface.pay(new TypedString(toJson(input)));
    }
}
