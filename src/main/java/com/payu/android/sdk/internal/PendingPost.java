package com.payu.android.sdk.internal;

import java.lang.reflect.Method;

/**
 * One event waiting to be handed to one subscriber method.
 */
final class PendingPost {
    final Object event;
    final Object subscriber;
    final Method method;

    PendingPost(Object event, Object subscriber, Method method) {
        this.event = event;
        this.subscriber = subscriber;
        this.method = method;
    }
}
