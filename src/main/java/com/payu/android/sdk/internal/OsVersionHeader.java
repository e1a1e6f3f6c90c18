/*
 * X-OS-Ver header, sent on every request, carrying the Android release string from
 * Build.VERSION.RELEASE, such as "13".
 */
package com.payu.android.sdk.internal;

import android.os.Build;

public final class OsVersionHeader implements RequestHeader {
    @Override
    public boolean shouldSend() {
        return true;
    }

    @Override
    public String headerName() {
        return "X-OS-Ver";
    }

    @Override
    public String headerValue() {
        return Build.VERSION.RELEASE;
    }
}
