/*
 * Wraps a StoredCard in an AppStoredPaymentMethod through AppStoredPaymentMethod.create; it is the
 * shared cardConverter instance.
 */
package pl.ixdavia.payment.methods.convert;

import pl.ixdavia.api.model.StoredCard;
import pl.ixdavia.payment.AppStoredPaymentMethod;

final class CardConverter implements StoredPaymentMethodFunction<StoredCard> {

    @Override
    public AppStoredPaymentMethod apply(final StoredCard input) {
        return AppStoredPaymentMethod.create(input);
    }

}
