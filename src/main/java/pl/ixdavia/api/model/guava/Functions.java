/*
 * Holds one shared, stateless Guava Function instance per payment-form accessor and hands these
 * out through static getters, so callers can pass them to Guava transforms without allocating. Two
 * functions cope with missing data by substituting a value (zero cost, or the next smaller image).
 * Two reject missing data with NullPointerException through checkNotNull. The main-image function
 * returns whatever getMainImage gives.
 */
package pl.ixdavia.api.model.guava;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import pl.ixdavia.api.model.PaymentFormOffer;
import pl.ixdavia.api.model.PaymentFormOfferImage;
import pl.ixdavia.api.model.PaymentFormSeller;
import pl.ixdavia.api.model.PaymentFormShipment;

public final class Functions {

    private static final Function<PaymentFormOffer, PaymentFormOfferImage> OFFER_GET_MAIN_IMAGE_FUNCTION = new Function<PaymentFormOffer, PaymentFormOfferImage>() {

        @Override
        @Nullable
        public final PaymentFormOfferImage apply(final PaymentFormOffer input) {
            return input.getMainImage();
        }
    };

    private static final Function<PaymentFormSeller, Iterable<PaymentFormOffer>> SELLER_GET_OFFERS_FUNCTION = new Function<PaymentFormSeller, Iterable<PaymentFormOffer>>() {

        @Override
        @NonNull
        public final Iterable<PaymentFormOffer> apply(final PaymentFormSeller input) {
            return Preconditions.checkNotNull(input.getOffers());
        }
    };

    private static final Function<PaymentFormShipment, Double> SHIPMENT_GET_COST_FUNCTION = new Function<PaymentFormShipment, Double>() {

        @Override
        @NonNull
        public final Double apply(final PaymentFormShipment input) {
            // A missing cost counts as free: null becomes 0.0, while for example 12.5 comes back
            // as 12.5.
            return Optional.fromNullable(input.getCost()).or(0.0);
        }
    };

    private static final Function<PaymentFormShipment, String> SHIPMENT_GET_NAME_FUNCTION = new Function<PaymentFormShipment, String>() {

        @Override
        @NonNull
        public final String apply(final PaymentFormShipment input) {
            return Preconditions.checkNotNull(input.getName());
        }
    };

    private static final Function<PaymentFormOfferImage, String> OFFER_GET_IMAGE_LARGEST_AVAILABLE_FUNCTION = new Function<PaymentFormOfferImage, String>() {

        @Override
        @Nullable
        public final String apply(@Nullable final PaymentFormOfferImage input) {
            // Prefers large, then medium, then small: if large is null and medium is set, medium's
            // URL is returned. The result is null only when all three are null or the image itself
            // is null.
            return input == null ? null : Optional.fromNullable(input.getLarge()).or(Optional.fromNullable(input.getMedium())).or(Optional.fromNullable(input.getSmall())).orNull();
        }
    };

    private Functions() {
    }

    public static Function<? super PaymentFormSeller, Iterable<PaymentFormOffer>> getSellerOffers() {
        return SELLER_GET_OFFERS_FUNCTION;
    }

    public static Function<? super PaymentFormShipment, String> getShipmentName() {
        return SHIPMENT_GET_NAME_FUNCTION;
    }

    public static Function<? super PaymentFormShipment, Double> getShipmentCost() {
        return SHIPMENT_GET_COST_FUNCTION;
    }

    public static Function<? super PaymentFormOffer, PaymentFormOfferImage> getOfferMainImage() {
        return OFFER_GET_MAIN_IMAGE_FUNCTION;
    }

    public static Function<? super PaymentFormOfferImage, String> getLargestAvailableImageUrl() {
        return OFFER_GET_IMAGE_LARGEST_AVAILABLE_FUNCTION;
    }
}
