/*
 * Wraps one launch intent and reads an extra on each call, with nothing cached.
 */
package com.payu.android.sdk.internal;

import android.content.Intent;

import com.payu.android.sdk.internal.payment.authorization.event.AuthorizationEvent;

/**
 * Reads what AuthorizationActivity.startAuthorization put in the intent.
 */
public final class AuthorizationIntentExtractor {

    private final Intent intent;

    public AuthorizationIntentExtractor(Intent intent) {
        this.intent = intent;
    }

    public AuthorizationEvent getAuthorizationEvent() {
        return intent.getParcelableExtra("EXTRA_AUTHORIZATION_EVENT");
    }

    public boolean canChangePaymentMethod() {
        // Defaults to false when the extra is absent, so a change of method is offered only when
        // the launcher set it.
        return intent.getBooleanExtra("auth.can_change_payment_method", false);
    }
}
