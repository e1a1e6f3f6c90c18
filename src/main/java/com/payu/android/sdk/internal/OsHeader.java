/*
 * X-OS header, sent on every request, whose value is the fixed string Android.
 */
package com.payu.android.sdk.internal;

public final class OsHeader implements RequestHeader {

    @Override
    public boolean shouldSend() {
        return true;
    }

    @Override
    public String headerName() {
        return "X-OS";
    }

    @Override
    public String headerValue() {
        return "Android";
    }
}
