/*
 * Contract HeaderInterceptor uses: send check, header name, header value.
 */
package com.payu.android.sdk.internal;

public interface RequestHeader {
    boolean shouldSend();

    String headerName();

    String headerValue();
}
