/*
 * Immutable pair of an offer id and its chosen variant, serializable for the checkout Bundle;
 * PaymentSubmitter adds the variant name to the matching seller's message.
 */
package pl.ixdavia.payment.checkout;

import java.io.Serializable;

import pl.ixdavia.api.model.Variant;

public final class SelectedVariant implements Serializable {

    private final String offerId;
    private final Variant variant;

    public SelectedVariant(String offerId, Variant variant) {
        this.offerId = offerId;
        this.variant = variant;
    }

    public final String getOfferId() {
        return offerId;
    }

    public final Variant getVariant() {
        return variant;
    }
}
