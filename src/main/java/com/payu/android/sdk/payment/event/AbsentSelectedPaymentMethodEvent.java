package com.payu.android.sdk.payment.event;

import com.payu.android.sdk.internal.ComponentMarker;

/**
 * Event without any information, sent when no payment method is selected.
 */
@ComponentMarker
public class AbsentSelectedPaymentMethodEvent {
}
