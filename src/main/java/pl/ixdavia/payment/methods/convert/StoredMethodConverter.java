/*
 * A Function that attaches an AppStoredPaymentMethod to one fixed base PaymentMethod and category,
 * producing the AppPaymentMethod for a stored card or bank account.
 */
package pl.ixdavia.payment.methods.convert;

import android.support.annotation.NonNull;

import com.google.common.base.Function;
import com.google.common.base.Preconditions;

import pl.ixdavia.api.model.PaymentMethod;
import pl.ixdavia.payment.AppPaymentMethod;
import pl.ixdavia.payment.AppStoredPaymentMethod;
import pl.ixdavia.payment.type.PaymentMethodCategory;

final class StoredMethodConverter<T extends PaymentMethod> implements Function<AppStoredPaymentMethod, AppPaymentMethod> {

    @NonNull
    private final T method;
    @NonNull
    private final PaymentMethodCategory paymentMethodCategory;

    /**
     * The arguments come as category then method, the reverse of the field order; both must be
     * non-null.
     */
    StoredMethodConverter(final PaymentMethodCategory paymentMethodCategory, final T method) {
        super();
        this.method = Preconditions.checkNotNull(method);
        this.paymentMethodCategory = Preconditions.checkNotNull(paymentMethodCategory);
    }

    @Override
    public AppPaymentMethod apply(final AppStoredPaymentMethod input) {
        // The input is not checked here, because StoredListConverter removes null stored entries
        // before they are wrapped.
        return AppPaymentMethod.create(method, paymentMethodCategory, input);
    }
}
