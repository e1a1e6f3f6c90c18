/*
 * Fetches the account's payments from the payments service, passing a computed offset, the input's
 * time-from value and its limit.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.annotations.LogInRequired;
import pl.ixdavia.api.input.MyPaymentsInput;
import pl.ixdavia.api.interfaces.MyPaymentsInterface;

@LogInRequired
public final class MyPaymentsMethod extends InputMethod {

    @Override
    protected final Object runMethod() {
        final MyPaymentsInterface paymentsInterface = getService(MyPaymentsInterface.class);
        // The first argument is limit times offset, so the input offset counts pages of limit
        // items; for example, limit 20 and offset 3 send 60.
        int offset = ((MyPaymentsInput) input).getOffset();
        return paymentsInterface.getPayments(
          ((MyPaymentsInput) input).getLimit()*offset,
          ((MyPaymentsInput) input).getTimeFrom(),
          ((MyPaymentsInput) input).getLimit());
    }
}
