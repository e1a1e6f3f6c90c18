/*
 * Credential slots used by the key source; TokenRefresher saves and removes credentials under
 * PAYU_USER.
 */
package com.payu.android.sdk.internal;

public enum UserType {
    MERCHANT_USER,
    PAYU_USER,
    NONE
}
