/*
 * Forwards web view outcomes to the view's authorization listener, read at each call and replaced
 * by NONE when absent: a token request becomes onCvvAuthorization, and success or failure becomes
 * onAuthorizationFinished with SUCCESS_AUTOMATIC or ERROR.
 */
package com.payu.android.sdk.internal;

final class AuthorizationViewCallbacks implements WebViewCallbacks {

    final AuthorizationView view;

    AuthorizationViewCallbacks(AuthorizationView authorizationView) {
        view = authorizationView;
    }

    @Override
    public final void onTokenRequested(String endpointUrl) {
        String tag = AuthorizationView.TAG;
        view.authorizationListener.or(AuthorizationListener.NONE).onCvvAuthorization(endpointUrl);
    }

    @Override
    public final void onFailed() {
        view.authorizationListener.or(AuthorizationListener.NONE).onAuthorizationFinished(AuthorizationResult.ERROR);
    }

    @Override
    public final void onSucceeded() {
        view.authorizationListener.or(AuthorizationListener.NONE).onAuthorizationFinished(AuthorizationResult.SUCCESS_AUTOMATIC);
    }
}
