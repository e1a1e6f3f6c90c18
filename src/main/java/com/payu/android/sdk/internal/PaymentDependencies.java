package com.payu.android.sdk.internal;

import android.content.pm.PackageManager;

/**
 * Bundles the publisher, ApplicationInfo2 and package manager. The field named context holds the
 * EventPublisher.
 */
public final class PaymentDependencies {
    public EventPublisher context;
    public ApplicationInfo2 tracker;
    public PackageManager packageManager;

    public PaymentDependencies(EventPublisher context, ApplicationInfo2 tracker, PackageManager packageManager) {
        this.context = context;
        this.tracker = tracker;
        this.packageManager = packageManager;
    }
}
