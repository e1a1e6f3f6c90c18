/*
 * Declares no members and offers nothing beyond the implicit constructor.
 */
package com.payu.android.sdk.internal;

public final class ValueFactories {
}
