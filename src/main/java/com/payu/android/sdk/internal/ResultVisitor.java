/*
 * One callback per PaymentResultCode, chosen by PaymentResultCode.accept.
 */
package com.payu.android.sdk.internal;

public interface ResultVisitor<T> {

	Object onSuccess();

	Object onCancel();

	Object onError();

	Object onCantDo();
}
