/*
 * Checked exception at the root of the SDK's error types, such as ErrorEventException.
 */
package com.payu.android.sdk.internal;

public class BaseSdkException extends Exception {
}
