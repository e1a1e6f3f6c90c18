/*
 * ResultVisitor that builds one payment event object for each outcome without publishing it, and
 * ResultEventDispatcher wraps it to publish.
 */
package com.payu.android.sdk.internal;

import com.payu.android.sdk.payment.event.ErrorType;
import com.payu.android.sdk.payment.event.PaymentFailedEvent;
import com.payu.android.sdk.payment.event.PaymentSuccessEvent;

/**
 * Maps a payment result to the corresponding payment event.
 */
public final class PaymentResultVisitor implements ResultVisitor {

    public Object onSuccess() {
        return new PaymentSuccessEvent();
    }

    public Object onCancel() {
        return new PaymentFailedEvent(PaymentFailedEvent.PaymentError.CANCELED);
    }

    /**
     * Every error outcome maps to the same GENERIC_ERROR event, so the cause is not carried along.
     */
    public Object onError() {
        return new PaymentFailedEvent(ErrorType.GENERIC_ERROR);
    }

    /**
     * Null means no event, and ResultEventDispatcher does not call this method but supplies its
     * own onCantDo.
     */
    public Object onCantDo() {
        return null;
    }
}
