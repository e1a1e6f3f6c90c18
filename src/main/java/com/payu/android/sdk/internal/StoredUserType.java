/*
 * Result of MockTokenStore.resolveUserType, where NONE means the token matched nothing stored.
 */
package com.payu.android.sdk.internal;

public enum StoredUserType {
    MERCHANT_USER,
    PAYU_USER,
    NONE
}
