/*
 * Single entry point for the payment-form predicates: each static method delegates to the specific
 * predicate class, and the coupon check reuses one shared instance.
 */
package pl.ixdavia.api.model.guava;

import android.support.annotation.NonNull;

import com.google.common.base.Predicate;

import pl.ixdavia.api.model.CouponVariant;
import pl.ixdavia.api.model.PaymentFormShipment;
import pl.ixdavia.api.model.PaymentMethod;

public final class Predicates {

    private static final Predicate<? super CouponVariant> KNOWN_COUPON_VARIANT = new KnownCouponVariantPredicate();

    private Predicates() {
    }

    @NonNull
    public static Predicate<? super PaymentFormShipment> shipmentHasId(final String id) {
        return PaymentFormShipmentPredicates.hasId(id);
    }

    @NonNull
    public static Predicate<? super PaymentMethod> paymentMethodHasId(final String id) {
        return PaymentMethodPredicates.hasId(id);
    }

    @NonNull
    public static Predicate<? super CouponVariant> knownCouponVariant() {
        return KNOWN_COUPON_VARIANT;
    }

}
