/*
 * Static factory passing timeFrom, limit and offset, in that order, to the MyPaymentsInput
 * constructor.
 */
package pl.ixdavia.api.input.builder;

import pl.ixdavia.api.input.MyPaymentsInput;

public class PaymentDetailsInputBuilderFactory {

    public static MyPaymentsInput createMyPaymentsInput(long timeFrom, int limit, int offset) {
        return new MyPaymentsInput(timeFrom, limit, offset);
    }

}
