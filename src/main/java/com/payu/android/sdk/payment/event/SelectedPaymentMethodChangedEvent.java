package com.payu.android.sdk.payment.event;

import com.payu.android.sdk.internal.ComponentMarker;

/**
 * Event fired in case of payment method change.
 */
@ComponentMarker
@Deprecated
public class SelectedPaymentMethodChangedEvent {
}
