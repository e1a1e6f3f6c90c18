/*
 * No-op WebViewCallbacks behind WebViewCallbacks.NONE, used by the web view client when no
 * callbacks are given.
 */
package com.payu.android.sdk.internal;

final class EmptyWebViewCallbacks implements WebViewCallbacks {

    @Override
    public final void onTokenRequested(String endpointUrl) {
    }

    @Override
    public final void onFailed() {
    }

    @Override
    public final void onSucceeded() {
    }
}
