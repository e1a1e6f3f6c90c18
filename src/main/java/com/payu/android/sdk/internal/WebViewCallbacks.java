/*
 * Outcomes the web view client reports; NONE ignores them all.
 */
package com.payu.android.sdk.internal;

public interface WebViewCallbacks {

    WebViewCallbacks NONE = new EmptyWebViewCallbacks();

    void onTokenRequested(String endpointUrl);

    void onFailed();

    void onSucceeded();
}
