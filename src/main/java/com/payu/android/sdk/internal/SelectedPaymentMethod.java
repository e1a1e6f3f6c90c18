/*
 * Mutable, in-memory record of the last used payment method description.
 */
package com.payu.android.sdk.internal;

import com.payu.android.sdk.payment.model.PaymentMethodDescription;

public final class SelectedPaymentMethod {
    public PaymentMethodDescription paymentMethod;

    /**
     * Package-private, so code outside the package cannot create it.
     */
    SelectedPaymentMethod() {

    }

    public void setPaymentMethod(PaymentMethodDescription paymentMethod) {
        // A null description throws IllegalArgumentException and keeps the previous value.
        com.google.common.base.Preconditions.checkArgument(paymentMethod != null, "Payment method description must be provided");
        this.paymentMethod = paymentMethod;
    }
}
