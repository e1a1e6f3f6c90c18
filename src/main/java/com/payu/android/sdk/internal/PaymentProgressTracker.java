package com.payu.android.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Tracks, in the SDK's preferences, that a payment of this application is under way; a finished
 * authorization (stop) or a successful payment (reset) ends it.
 */
public final class PaymentProgressTracker {

    private static final String KEY_PAYMENT_IN_PROGRESS = "payment_in_progress";

    private final SharedPreferences preferences;

    private PaymentProgressTracker(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PaymentProgressTracker from(Context context) {
        return new PaymentProgressTracker(context.getSharedPreferences("payu_sdk_preferences", Context.MODE_PRIVATE));
    }

    public void stop() {
        preferences.edit().remove(KEY_PAYMENT_IN_PROGRESS).commit();
    }

    public void reset() {
        stop();
    }
}
