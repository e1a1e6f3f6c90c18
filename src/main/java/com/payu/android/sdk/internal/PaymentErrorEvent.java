/*
 * ErrorEvent with an Object payload type; it adds no members.
 */
package com.payu.android.sdk.internal;

import com.payu.android.sdk.payment.event.ErrorEvent;

public final class PaymentErrorEvent extends ErrorEvent<Object> {

}
