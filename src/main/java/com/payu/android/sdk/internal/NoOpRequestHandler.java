/*
 * RequestInjector whose inject ignores the request and supplies it with nothing.
 */
package com.payu.android.sdk.internal;

import com.payu.android.sdk.internal.rest.request.Request;

public final class NoOpRequestHandler implements RequestInjector {
    @Override
    public final void inject(Request request) {
        // do nothing
    }
}
