/*
 * ErrorEvent carrying a PaymentFailedEvent.PaymentError; each constructor passes nothing, a
 * payment error or an ErrorType to the matching ErrorEvent constructor.
 */
package com.payu.android.sdk.internal;

import com.payu.android.sdk.payment.event.ErrorEvent;
import com.payu.android.sdk.payment.event.ErrorType;
import com.payu.android.sdk.payment.event.PaymentFailedEvent;

public final class PaymentFailedErrorEvent extends ErrorEvent<PaymentFailedEvent.PaymentError> {
    public PaymentFailedErrorEvent(){}

    public PaymentFailedErrorEvent(PaymentFailedEvent.PaymentError error){
        super(error);
    }

    public PaymentFailedErrorEvent(ErrorType type){
        super(type);
    }
}
