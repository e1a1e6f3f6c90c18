/*
 * Retrofit interceptor that adds each registered RequestHeader to every outgoing request, in
 * registration order, asking shouldSend first.
 */
package com.payu.android.sdk.internal;

import java.util.ArrayList;
import java.util.List;

import retrofit.RequestInterceptor;

public final class HeaderInterceptor implements RequestInterceptor {
    /**
     * Duplicates are allowed; a header added twice is sent twice.
     */
    private final List<RequestHeader> headers = new ArrayList<RequestHeader>();

    public void addHeader(RequestHeader header) {
        headers.add(header);
    }

    @Override
    public void intercept(RequestFacade request) {
        for (RequestHeader header : headers) {
            if(header.shouldSend()) {
                request.addHeader(header.headerName(), header.headerValue());
            }
        }

    }
}
