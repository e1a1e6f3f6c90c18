package com.payu.android.sdk.internal;

import com.payu.android.sdk.internal.event.AuthorizationDetails;

/**
 * Opens the authorization page with a plain GET of its address.
 */
public class BasicAuthorizationLoader {

    public void load(AuthorizationView view, AuthorizationDetails details) {
        view.webView.loadUrl(details.cvv.get());
    }
}
