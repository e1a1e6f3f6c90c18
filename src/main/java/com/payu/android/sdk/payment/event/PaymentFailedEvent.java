package com.payu.android.sdk.payment.event;

import com.payu.android.sdk.internal.ComponentMarker;
import com.payu.android.sdk.internal.EventPublisher.DispatchableEvent;
import com.payu.android.sdk.internal.PaymentFailedErrorEvent;

/**
 * Event fired in case payment creation error occurs.
 * In case of internal Payment SDK error only the {@link ErrorType} is set.
 * In case of business error {@link #getBusinessError()} returns a {@link PaymentError}.
 */
@ComponentMarker
public class PaymentFailedEvent extends ErrorEvent<PaymentFailedEvent.PaymentError> implements DispatchableEvent {

    /**
     * Different types of Payment error
     */
    public enum PaymentError {
        /**
         * Action was canceled
         */
        CANCELED,
        /**
         * Payment method is not selected
         */
        ERROR_PAYMENT_METHOD_IS_NOT_SELECTED
    }

    /**
     * The implicit super call gives GENERIC_ERROR with no business error.
     */
    public PaymentFailedEvent() {
    }

    public PaymentFailedEvent(PaymentError error) {
        // This resolves to ErrorEvent(Object), so the type becomes BUSINESS_ERROR.
        super(error);
    }

    public PaymentFailedEvent(ErrorType type) {
        super(type);
    }

    @Override
    public Object getInternalEvent() {
        // In this class a business error is only set through the PaymentError constructor, so the
        // cast holds. Otherwise the internal event carries just the type.
        return getBusinessError() != null ? new PaymentFailedErrorEvent((PaymentError) getBusinessError()) :
                new PaymentFailedErrorEvent(getType());
    }
}
