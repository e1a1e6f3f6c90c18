package com.payu.android.sdk.payment.event;

import com.payu.android.sdk.internal.ComponentMarker;

/**
 * Event indicating that a payment method is selected.
 */
@ComponentMarker
public class PresentSelectedPaymentMethodEvent {
}
