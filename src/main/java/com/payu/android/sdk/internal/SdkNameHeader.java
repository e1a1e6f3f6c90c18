/*
 * X-App-Name header, sent on every request, with the fixed value SDK.
 */
package com.payu.android.sdk.internal;

public final class SdkNameHeader implements RequestHeader {
    @Override
    public boolean shouldSend() {
        return true;
    }

    @Override
    public String headerName() {
        return "X-App-Name";
    }

    @Override
    public String headerValue() {
        return "SDK";
    }

}
