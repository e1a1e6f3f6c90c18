/*
 * Supplies the current time in milliseconds through an interface instead of a static call.
 */
package com.payu.android.sdk.internal;

public interface TimeSource {
    long currentTimeMillis();
}
