package com.payu.android.sdk.internal;

import com.payu.android.sdk.payment.event.ErrorEvent;

/**
 * The payment server could not be reached or did not accept a request.
 */
public final class ConnectionErrorEvent extends ErrorEvent<Object> {
}
