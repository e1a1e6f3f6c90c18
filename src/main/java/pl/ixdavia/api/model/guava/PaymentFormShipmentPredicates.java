package pl.ixdavia.api.model.guava;

import android.support.annotation.NonNull;

import com.google.common.base.Predicate;

import pl.ixdavia.api.model.PaymentFormShipment;

public class PaymentFormShipmentPredicates {

    /**
     * Each call builds a new predicate, and a null id throws at this point.
     */
    @NonNull
    public static Predicate<? super PaymentFormShipment> hasId(@NonNull final String id) {
        return new PaymentFormShipmentPredicates$WithIdPredicate(id);
    }

}
