/*
 * Fetches details of one of the logged-in account's payments from the my-payments service, keyed
 * by the transaction id in MyPaymentDetailsInput.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.annotations.LogInRequired;
import pl.ixdavia.api.input.MyPaymentDetailsInput;
import pl.ixdavia.api.interfaces.MyPaymentsInterface;

@LogInRequired
public final class PaymentDetailsMethod extends InputMethod {

    @Override
    protected final Object runMethod() {
        final MyPaymentsInterface paymentsInterface = getService(MyPaymentsInterface.class);
        return paymentsInterface.getPaymentDetails(((MyPaymentDetailsInput) input).getTransactionId());
    }
}
