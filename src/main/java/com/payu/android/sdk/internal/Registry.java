/*
 * Declares no members and holds no state or behavior here.
 */
package com.payu.android.sdk.internal;

public final class Registry {
}
