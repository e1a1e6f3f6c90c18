/*
 * Holds the shared counter that ViewBuilder.add advances to assign view ids.
 */
package com.payu.android.sdk.internal;

import java.util.concurrent.atomic.AtomicInteger;

public final class IdGenerator {
    static IdGenerator instance;
    AtomicInteger counter = new AtomicInteger(1);
}
