/*
 * Wraps a StoredBankAccount in an AppStoredPaymentMethod through AppStoredPaymentMethod.create; it
 * is the shared bankAccountConverter instance.
 */
package pl.ixdavia.payment.methods.convert;

import pl.ixdavia.api.model.StoredBankAccount;
import pl.ixdavia.payment.AppStoredPaymentMethod;

final class BankAccountConverter implements StoredPaymentMethodFunction<StoredBankAccount> {

    @Override
    public AppStoredPaymentMethod apply(final StoredBankAccount input) {
        return AppStoredPaymentMethod.create(input);
    }

}
