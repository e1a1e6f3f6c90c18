/*
 * Static helpers for the payment form: they turn labels and addresses into display text, test
 * payment method and coupon data, count seller offers and look up a pickup point shipment's name
 * or cost in the form's shipment list. Where ListUtils.nullToEmpty wraps a list, a null list
 * counts as empty, so the result is false or zero.
 */
package pl.ixdavia.payment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.common.base.Strings;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterables;
import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;

import cz.aukro.R;

import java.util.List;
import java.util.Locale;

import pl.ixdavia.android.common.base.PriceFormatter;
import pl.ixdavia.api.model.Address;
import pl.ixdavia.api.model.CouponType;
import pl.ixdavia.api.model.Coupons;
import pl.ixdavia.api.model.PaymentFormSeller;
import pl.ixdavia.api.model.PaymentFormShipment;
import pl.ixdavia.api.model.PaymentMethod;
import pl.ixdavia.api.model.PickupPointAddress;
import pl.ixdavia.api.model.PickupPointShipment;
import pl.ixdavia.api.model.guava.Functions;
import pl.ixdavia.api.model.guava.Predicates;
import pl.ixdavia.util.predicate.ListUtils;

public final class PaymentFormUtils {

    @NonNull
    public static String formatLabel(@NonNull String left, double cost) {
        return Joiner.on(" - ").join(left, PriceFormatter.formatWithCurrency(cost));
    }

    @NonNull
    public static String formatPickupAddress(PickupPointAddress pickupAddress) {
        // Guava's Joiner without skipNulls throws NullPointerException when street, code or city
        // is null.
        return Joiner.on("\n").join(pickupAddress.getStreet(), pickupAddress.getCode(), pickupAddress.getCity());
    }

    @NonNull
    public static String formatAddress(Address address) {
        // Company and name are dropped when null or empty and a null street is skipped; the last
        // line joins post code and city with nulls as "", so a null post code and city C give "
        // C".
        return Joiner.on("\n").skipNulls().join(Strings.emptyToNull(address.getCompany()), Strings.emptyToNull(address.getName()), address.getStreet(),
                Joiner.on(" ").useForNull("").join(address.getPostCode(), address.getCity()));
    }

    public static boolean hasPaymentMethod(@Nullable List<PaymentMethod> paymentMethods, @Nullable AppPaymentMethod appPaymentMethod) {
        // False for a null method; otherwise true when any listed method has the same id.
        return appPaymentMethod != null &&
                Iterables.any(ListUtils.nullToEmpty(paymentMethods), Predicates.paymentMethodHasId(appPaymentMethod.getId()));
    }

    public static int countSellerOffers(@Nullable List<PaymentFormSeller> sellers) {
        // Offers of all sellers are concatenated and counted, so two sellers with 2 and 3 offers
        // give 5.
        return FluentIterable.from(ListUtils.nullToEmpty(sellers)).transformAndConcat(Functions.getSellerOffers()).size();
    }

    public static boolean hasValidCoupons(@Nullable Coupons coupons) {
        // Needs a non-null object, status AVAILABLE and at least one variant accepted by
        // knownCouponVariant.
        return coupons != null &&
                coupons.getStatus() == Coupons.Status.AVAILABLE &&
                Iterables.any(coupons.getVariants(), Predicates.knownCouponVariant());
    }

    @NonNull
    public static String getCouponUnit(Context context, @Nullable CouponType couponType) {
        Preconditions.checkNotNull(context);
        // PERCENT picks the percent string; any other type, including null, picks couponCurrency.
        // The result is upper-cased in the default locale.
        return context.getResources()
                .getString(couponType == CouponType.PERCENT ? R.string.percent : R.string.couponCurrency)
                .toUpperCase(Locale.getDefault());
    }

    @Nullable
    public static String getShipmentName(PickupPointShipment pickupPointShipment, List<PaymentFormShipment> shipments) {
        // Takes the first shipment whose id matches the pickup point shipment, and gives null when
        // none matches.
        return Iterables.tryFind(shipments, Predicates.shipmentHasId(pickupPointShipment.getId()))
                .transform(Functions.getShipmentName())
                .orNull();
    }

    public static double getShipmentCost(PickupPointShipment pickupPointShipment, List<PaymentFormShipment> shipments) {
        // Same lookup as getShipmentName, giving 0.0 when no shipment matches.
        return Iterables.tryFind(shipments, Predicates.shipmentHasId(pickupPointShipment.getId()))
                .transform(Functions.getShipmentCost())
                .or(0.0);
    }
}
