/*
 * Cancels the payment of a transaction by passing the input's transaction id to the cancel-payment
 * service; the class is marked as needing a logged-in user.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.annotations.LogInRequired;
import pl.ixdavia.api.input.CancelMyPaymentInput;
import pl.ixdavia.api.interfaces.CancelPaymentInterface;

/**
 * Cancels payment of the given transaction.
 */
@LogInRequired
public final class CancelPaymentMethod extends InputMethod {

    @SuppressWarnings("unchecked")
    @Override
    protected final Object runMethod() {
        CancelPaymentInterface service = getService(CancelPaymentInterface.class);
        return service.cancel(((CancelMyPaymentInput) input).getTransactionId());
    }
}
