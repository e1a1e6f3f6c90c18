/*
 * Empty final class with no members or behavior.
 */
package com.payu.android.sdk.internal;

public final class Placeholder {
}
