/*
 * Final class that declares no fields or methods.
 */
package com.payu.android.sdk.internal;

public final class SessionConfig {
}
