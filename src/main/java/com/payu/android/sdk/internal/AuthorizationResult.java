/*
 * Outcomes passed to AuthorizationListener.onAuthorizationFinished by the web view callbacks.
 */
package com.payu.android.sdk.internal;

public enum AuthorizationResult {
    SUCCESS_AUTOMATIC,
    ERROR,
}
