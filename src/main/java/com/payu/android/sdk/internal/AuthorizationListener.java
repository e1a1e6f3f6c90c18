/*
 * Receives CVV token requests and the final authorization result; NONE is a listener that ignores
 * both calls.
 */
package com.payu.android.sdk.internal;

public interface AuthorizationListener {

    AuthorizationListener NONE = new EmptyAuthorizationListener();

    void onCvvAuthorization(String endpointUrl);

    void onAuthorizationFinished(AuthorizationResult code);
}
