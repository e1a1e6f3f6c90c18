package com.payu.android.sdk.internal;

import com.payu.android.sdk.internal.rest.request.Request;

/**
 * Handler that ignores every request it is given.
 */
public final class NoOpRequestHandler implements RequestHandler {
    @Override
    public final void handle(Request request) {
        // do nothing
    }
}
