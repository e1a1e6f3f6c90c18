/*
 * Declares a final class with no members or behavior of its own.
 */
package com.payu.android.sdk.internal;

public final class EmptyHolder {
}
