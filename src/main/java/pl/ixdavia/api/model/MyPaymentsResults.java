/*
 * Wraps a list of payments. Equality, hashing and the text form depend only on that list, so two
 * results holding equal lists are equal.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.ModelHelper;

public class MyPaymentsResults {

    private List<MyPayment> payments;

    public List<MyPayment> getPayments() {
        return payments;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            MyPaymentsResults that = (MyPaymentsResults) o;

            return ModelHelper.equal(this.payments, that.payments);
        }
    }

    @Override
    public int hashCode() {
        // Equal lists give equal hashes because List.hashCode is defined by its elements in order.
        return Arrays.hashCode(new Object[] {
                payments });
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("payments", payments)
                .toString();
    }
}
