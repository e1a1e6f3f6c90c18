/*
 * X-App-Ver header, sent on every request, carrying the SDK version string hard-coded here.
 */
package com.payu.android.sdk.internal;

public final class SdkVersionHeader implements RequestHeader {
    @Override
    public boolean shouldSend() {
        return true;
    }

    @Override
    public String headerName() {
        return "X-App-Ver";
    }

    @Override
    public String headerValue() {
        return "1.3.2";
    }
}
