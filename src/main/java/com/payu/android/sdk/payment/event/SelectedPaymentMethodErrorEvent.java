/*
 * Adds nothing to the raw ErrorEvent; its implicit constructor gives the type GENERIC_ERROR.
 */
package com.payu.android.sdk.payment.event;

import com.payu.android.sdk.internal.ComponentMarker;

@ComponentMarker
@Deprecated
public class SelectedPaymentMethodErrorEvent extends ErrorEvent {
}
