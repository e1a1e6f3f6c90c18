/*
 * A Guava Function that turns a plain PaymentMethod into an AppPaymentMethod tagged with one fixed
 * category and no stored method attached.
 */
package pl.ixdavia.payment.methods.convert;

import android.support.annotation.NonNull;

import com.google.common.base.Function;
import com.google.common.base.Preconditions;

import pl.ixdavia.api.model.PaymentMethod;
import pl.ixdavia.payment.AppPaymentMethod;
import pl.ixdavia.payment.type.PaymentMethodCategory;

final class CategoryConverter<T extends PaymentMethod> implements Function<T, AppPaymentMethod> {

    @NonNull
    private final PaymentMethodCategory category;

    public CategoryConverter(@NonNull final PaymentMethodCategory category) {
        super();
        this.category = Preconditions.checkNotNull(category);
    }

    @Override
    public AppPaymentMethod apply(final T input) {
        Preconditions.checkNotNull(input);
        // Passes null where StoredMethodConverter passes the stored wrapper, so these entries
        // carry no stored card or account.
        return AppPaymentMethod.create(input, category, null);
    }
}
