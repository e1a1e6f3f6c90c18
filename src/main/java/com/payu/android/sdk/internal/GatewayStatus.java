/*
 * Whether a token's payment gateway is active or inactive.
 */
package com.payu.android.sdk.internal;

public enum GatewayStatus {

    ACTIVE,

    INACTIVE

}
