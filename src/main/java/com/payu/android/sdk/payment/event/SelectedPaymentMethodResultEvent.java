/*
 * Describes the last selected payment method as a status and a description. create derives both
 * from an optional payment token. A present token gives SUCCESS and a description that the mapper
 * builds through the token's accept call. An absent token gives NO_SELECTED and a null
 * description.
 */
package com.payu.android.sdk.payment.event;

import com.google.common.base.Optional;
import com.payu.android.sdk.internal.ComponentMarker;
import com.payu.android.sdk.internal.PaymentMethodMapper;
import com.payu.android.sdk.internal.PaymentToken;
import com.payu.android.sdk.payment.model.PaymentMethodDescription;

/**
 * Event storing last selected payment method info.
 */
@ComponentMarker
@Deprecated
public class SelectedPaymentMethodResultEvent {

    public enum Status {
        SUCCESS,
        NO_SELECTED
    }

    private PaymentMethodDescription paymentMethodDescription;

    private Status status;

    /**
     * Being protected, this constructor lets subclasses set any status and description together,
     * bypassing the pairing that create enforces.
     */
    protected SelectedPaymentMethodResultEvent(Status status, PaymentMethodDescription
            paymentMethodDescription) {
        this.paymentMethodDescription = paymentMethodDescription;
        this.status = status;
    }

    public static SelectedPaymentMethodResultEvent create(PaymentMethodMapper descriptionMapper, Optional<PaymentToken>
            paymentToken) {
        return new SelectedPaymentMethodResultEvent(
                paymentToken.isPresent() ? Status.SUCCESS : Status.NO_SELECTED,
                paymentToken.isPresent() ? paymentToken.get().accept(descriptionMapper) : null
        );
    }

    public PaymentMethodDescription getPaymentMethodDescription() {
        return paymentMethodDescription;
    }

    public Status getStatus() {
        return status;
    }

    public boolean isPaymentMethodSelected() {
        // Returns true only for SUCCESS; the description is not checked.
        return Status.SUCCESS == status;
    }

}
