/*
 * Requests a payment form for several offers, passing the related flag and the configured country
 * id.
 */
package pl.ixdavia.api.method;

import java.util.Arrays;

import pl.ixdavia.api.annotations.LogInRequired;
import pl.ixdavia.api.input.PaymentFormInput;
import pl.ixdavia.api.interfaces.PaymentsInterface;

@LogInRequired
public final class PaymentFormMethod extends InputMethod {

    @Override
    protected final Object runMethod() {
        final PaymentsInterface paymentsInterface = getService(PaymentsInterface.class);
        // Arrays.toString renders the ids as bracketed text, so {"1","2"} becomes "[1, 2]" and a
        // null array becomes "null".
        return paymentsInterface.getPaymentFormV3(
          Arrays.toString(((PaymentFormInput) input).getOffersIds()),
          ((PaymentFormInput) input).isRelated(),
          getConfiguration().getCountryId());
    }
}
