/*
 * Parcelable authorization result that publishes itself on an EventBus.
 */
package com.payu.android.sdk.internal.payment.authorization.event;

import android.os.Parcelable;

import com.payu.android.sdk.internal.EventBus;

public interface AuthorizationEvent extends Parcelable {

    void post(EventBus eventBus);
}
