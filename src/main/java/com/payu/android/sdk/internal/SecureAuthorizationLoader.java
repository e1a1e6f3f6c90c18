/*
 * Loads the authorization page in the view's WebView with an HTTP POST of the encoded redirect
 * parameters.
 */
package com.payu.android.sdk.internal;

import com.payu.android.sdk.internal.event.AuthorizationDetails;

import java.util.Collections;
import java.util.Map;

/**
 * Opens the authorization page by posting the redirect's parameters to its address.
 */
public final class SecureAuthorizationLoader extends BasicAuthorizationLoader {

    @Override
    public void load(AuthorizationView view, AuthorizationDetails details) {
        // Null parameters become an empty map, so the encoder is never handed null.
        Map<String, String> parameters = details.postParameters == null
                ? Collections.<String, String>emptyMap() : details.postParameters;
        view.webView.postUrl(details.secureUri.get(), view.requestEncoder.encode(parameters));
    }
}
