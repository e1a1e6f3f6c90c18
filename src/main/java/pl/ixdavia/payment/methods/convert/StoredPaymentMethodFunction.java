/*
 * Narrows Guava's Function to turning a stored card or bank account into an
 * AppStoredPaymentMethod, and exposes one shared converter for each stored type.
 */
package pl.ixdavia.payment.methods.convert;

import com.google.common.base.Function;

import pl.ixdavia.api.model.StoredBankAccount;
import pl.ixdavia.api.model.StoredCard;
import pl.ixdavia.api.model.StoredPaymentMethod;
import pl.ixdavia.payment.AppStoredPaymentMethod;

public interface StoredPaymentMethodFunction<T extends StoredPaymentMethod> extends Function<T, AppStoredPaymentMethod> {

    /**
     * Interface fields are implicitly public static final, so each instance is created once and
     * reused.
     */
    StoredPaymentMethodFunction<StoredCard> cardConverter = new CardConverter();
    StoredPaymentMethodFunction<StoredBankAccount> bankAccountConverter = new BankAccountConverter();

}
