package com.payu.android.sdk.internal;

/**
 * A stored payment method was deleted.
 */
public final class DeletePaymentMethodSuccessEvent {
}
