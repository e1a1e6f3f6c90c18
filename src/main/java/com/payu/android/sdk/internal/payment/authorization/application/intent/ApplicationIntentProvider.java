package com.payu.android.sdk.internal.payment.authorization.application.intent;

import android.os.Parcelable;

/**
 * Carries what is needed to open a payment application.
 */
public interface ApplicationIntentProvider extends Parcelable {
}
