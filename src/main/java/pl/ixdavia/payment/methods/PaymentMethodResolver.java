/*
 * Looks up the payment method the user last selected and matches it against a payment form. The
 * search itself is handed to pl.ixdavia.payment.section.PaymentMethodResolver, together with the
 * collector this resolver was built with.
 */
package pl.ixdavia.payment.methods;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import pl.ixdavia.api.model.PaymentForm;
import pl.ixdavia.payment.AppPaymentMethod;
import pl.ixdavia.payment.LastPaymentMethodStore;

public final class PaymentMethodResolver {

    @NonNull
    private final PaymentMethodCollector builder;

    public PaymentMethodResolver(final  PaymentMethodCollector builder) {
        super();
        this.builder = Preconditions.checkNotNull(builder);
    }

    @Nullable
    public final AppPaymentMethod resolve(final PaymentForm source, final LastPaymentMethodStore methodStore) {
        Preconditions.checkNotNull(methodStore);
        Preconditions.checkNotNull(source);

        Optional<AppPaymentMethod> givenMethod = methodStore.getLastSelected();
        // With no stored selection the result is null and the form is not searched. The fully
        // qualified name is needed because the delegate has the same simple name as this class.
        return givenMethod.isPresent() ? new pl.ixdavia.payment.section.PaymentMethodResolver().findPaymentMethod(givenMethod.get(), source, builder) : null;
    }

}
