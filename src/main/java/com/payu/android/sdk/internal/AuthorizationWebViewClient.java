/*
 * Watches navigation in the authorization WebView and turns it into callbacks. A page start
 * records the URL and reports it to the address listener. Navigations are checked against the
 * UrlMatcher, and a success, token or error URL is intercepted, the cache cleared and the matching
 * callback fired. Load errors report failure. SSL errors either cancel the load and flag the
 * address as unverified when the environment enables pinning, or fall back to WebViewClient's
 * default handling.
 */
package com.payu.android.sdk.internal;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.payu.android.sdk.internal.rest.environment.RestEnvironment;

public class AuthorizationWebViewClient extends WebViewClient {

    private static final String TAG = AuthorizationWebViewClient.class.getSimpleName();
    private final EnvironmentHolder environmentHolder;
    private final WebViewCallbacks callbacks;
    private final RestEnvironment restEnvironment;
    /**
     * Last started URL, used as the SSL-error address on devices older than Ice Cream Sandwich,
     * where SslError has no getUrl.
     */
    private String currentUrl;
    private UrlMatcher urlMatcher = UrlMatcher.NONE;
    public AddressListener addressListener = AddressListener.NONE;

    public AuthorizationWebViewClient(UrlMatcher urlMatcher, WebViewCallbacks callbacks,
                                      EnvironmentHolder environmentHolder,
                                      RestEnvironment restEnvironment) {
        this.environmentHolder = environmentHolder;
        this.urlMatcher = urlMatcher;
        this.callbacks = callbacks;
        this.restEnvironment = restEnvironment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        currentUrl = url;
        addressListener.onAddressChanged(url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        // A load error of any code ends the authorization as failed.
        getCallbacks().onFailed();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (restEnvironment.isPinningEnabled()) {
            handler.cancel();
            String url = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? error.getUrl() : currentUrl;
            addressListener.onAddressUnverified(url);
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Checks run success, then token, then error, and the first match wins; returning true
        // keeps the WebView from loading that URL, while an unmatched URL returns false and loads
        // normally.
        boolean overrideUrlLoading = true;

        if (urlMatcher.isSuccessUrl(url)) {
            view.clearCache(true);
            getCallbacks().onSucceeded();
        } else if (urlMatcher.isTokenUrl(url)) {
            view.clearCache(true);
            // Example: a token URL carrying refReqId=R yields the CPM endpoint URL followed by
            // /api/v2/token/token.json?refReqId=R, with the environment read from the holder at
            // this moment.
            getCallbacks().onTokenRequested(
                    new Uri.Builder().encodedPath(environmentHolder.environment.getCpmEndpointUrl() + "/api/v2/token/token.json")
                            .appendQueryParameter("refReqId", Uri.parse(url).getQueryParameter("refReqId"))
                            .build().toString());
        } else if (urlMatcher.isErrorUrl(url)) {
            view.clearCache(true);
            getCallbacks().onFailed();
        } else {
            overrideUrlLoading = false;
        }
        return overrideUrlLoading;
    }

    /**
     * Get callback object, or a no-op one when none was given.
     *
     * @return object to receive events
     */
    private WebViewCallbacks getCallbacks() {
        return com.google.common.base.MoreObjects.firstNonNull(callbacks, WebViewCallbacks.NONE);
    }
}
