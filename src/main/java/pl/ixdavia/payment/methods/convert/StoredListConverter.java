/*
 * Expands one base PaymentMethod into one AppPaymentMethod for each stored card or bank account in
 * a list. The StoredPaymentMethodFunction first wraps each stored entry, and StoredMethodConverter
 * then combines that wrapper with the base method and the category.
 */
package pl.ixdavia.payment.methods.convert;

import android.support.annotation.NonNull;

import com.google.common.base.Function;
import com.google.common.base.Functions;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicates;
import com.google.common.collect.FluentIterable;

import java.util.List;

import pl.ixdavia.api.model.PaymentMethod;
import pl.ixdavia.api.model.StoredPaymentMethod;
import pl.ixdavia.payment.AppPaymentMethod;
import pl.ixdavia.payment.type.PaymentMethodCategory;

final class StoredListConverter<T extends StoredPaymentMethod, V extends PaymentMethod> implements Function<PaymentMethod, Iterable<AppPaymentMethod>> {

    @NonNull
    private final List<T> storedMethods;
    @NonNull
    private final PaymentMethodCategory category;
    @NonNull
    private final StoredPaymentMethodFunction<T> converter;

    public StoredListConverter(final List<T> storedMethods,
                        final PaymentMethodCategory category,
                        final StoredPaymentMethodFunction<T> converter) {
        super();
        // All three arguments are required, so a null list fails here at construction rather than
        // later during iteration.
        this.storedMethods = Preconditions.checkNotNull(storedMethods);
        this.category = Preconditions.checkNotNull(category);
        this.converter = Preconditions.checkNotNull(converter);
    }

    @Override
    public Iterable<AppPaymentMethod> apply(final PaymentMethod input) {
        Preconditions.checkNotNull(input);
        // Functions.compose applies converter first and StoredMethodConverter second. For stored
        // [c1, null, c2] and base M, the result is create(M, category, wrapped c1) followed by the
        // same for c2. The view rereads storedMethods and reruns both steps on every iteration.
        return FluentIterable.from(storedMethods)
                .filter(Predicates.<T>notNull())
                .transform(Functions.compose(new StoredMethodConverter<PaymentMethod>(category, input), converter));
    }
}
