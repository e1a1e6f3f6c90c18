package pl.ixdavia.payment.selection;

import android.support.annotation.NonNull;

import pl.ixdavia.payment.AppPaymentMethod;

/**
 * <p>
 * Represents row that has underlying {@link AppPaymentMethod}.
 * </p>
 */
public interface HasPaymentMethod {

    /**
     * Returns row's payment method.
     *
     * @return payment method
     */
    @NonNull
    AppPaymentMethod getPaymentMethod();
}
