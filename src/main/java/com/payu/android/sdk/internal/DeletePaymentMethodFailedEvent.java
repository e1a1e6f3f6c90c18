package com.payu.android.sdk.internal;

import com.payu.android.sdk.payment.event.ErrorEvent;

/**
 * A stored payment method could not be deleted.
 */
public final class DeletePaymentMethodFailedEvent extends ErrorEvent<Object> {
}
