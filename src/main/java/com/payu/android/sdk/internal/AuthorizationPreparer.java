package com.payu.android.sdk.internal;

/**
 * Made before the authorization page is loaded; holds nothing.
 */
public final class AuthorizationPreparer {
}
