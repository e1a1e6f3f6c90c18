package pl.ixdavia.api.model.guava;

import android.support.annotation.NonNull;

import com.google.common.base.Predicate;

import pl.ixdavia.api.model.PaymentMethod;

public class PaymentMethodPredicates {

    @NonNull
    public static Predicate<? super PaymentMethod> hasId(@NonNull final String id) {
        // Each call builds a new predicate, and a null id throws here.
        return new PaymentMethodPredicates$WithIdPredicate(id);
    }

}
