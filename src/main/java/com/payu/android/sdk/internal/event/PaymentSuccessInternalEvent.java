package com.payu.android.sdk.internal.event;

/**
 * Internal counterpart of PaymentSuccessEvent: tells the SDK's authorization screen to close.
 */
public final class PaymentSuccessInternalEvent {
}
