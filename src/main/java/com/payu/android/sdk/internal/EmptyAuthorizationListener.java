/*
 * No-op listener behind AuthorizationListener.NONE, used while no authorization listener is set.
 */
package com.payu.android.sdk.internal;

final class EmptyAuthorizationListener implements AuthorizationListener {

    @Override
    public final void onCvvAuthorization(String endpointUrl) {
    }

    @Override
    public final void onAuthorizationFinished(AuthorizationResult code) {
    }
}
