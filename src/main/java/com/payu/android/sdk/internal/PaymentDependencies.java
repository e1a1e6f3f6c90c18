package com.payu.android.sdk.internal;

import android.content.pm.PackageManager;

/**
 * Bundles the publisher, PaymentProgressTracker and package manager. The field named context holds the
 * EventPublisher.
 */
public final class PaymentDependencies {
    public EventPublisher context;
    public PaymentProgressTracker tracker;
    public PackageManager packageManager;

    public PaymentDependencies(EventPublisher context, PaymentProgressTracker tracker, PackageManager packageManager) {
        this.context = context;
        this.tracker = tracker;
        this.packageManager = packageManager;
    }
}
