/*
 * Stores the selected payment method string in SharedPreferences and announces each change through
 * the event publisher.
 */
package com.payu.android.sdk.internal;

import android.content.SharedPreferences;

import com.google.common.base.Optional;
import com.payu.android.sdk.payment.event.SelectedPaymentMethodChangedEvent;

/**
 * Keeps the selected payment method.
 */
public final class SelectedMethodStore {
    public SharedPreferences preferences;

    private EventPublisher eventPublisher;

    public SelectedMethodStore(SharedPreferences preferences, EventPublisher eventPublisher) {
        this.preferences = preferences;
        this.eventPublisher = eventPublisher;
    }

    /**
     * Absent until a method has been set.
     */
    public Optional<String> getSelectedMethod() {
        String encoded = preferences.getString("KEY_SELECTED_METHOD", null);
        return Optional.fromNullable(encoded);
    }

    public void setSelectedMethod(String token) {
        // commit() writes synchronously before the event is published, so subscribers reading the
        // store see the new value.
        preferences.edit().putString("KEY_SELECTED_METHOD", token).commit();
        eventPublisher.publish(new SelectedPaymentMethodChangedEvent());
    }
}
