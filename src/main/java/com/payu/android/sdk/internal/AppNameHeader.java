/*
 * Supplies the X-Merchant-App-Name request header, using the host app's package name read once at
 * construction.
 */
package com.payu.android.sdk.internal;

import android.content.Context;

public final class AppNameHeader implements RequestHeader {

    private String appName;

    public AppNameHeader(Context context){
        appName = context.getPackageName();
    }

    @Override
    public boolean shouldSend() {
        // Omitted when the package name is null or empty.
        return !com.google.common.base.Strings.isNullOrEmpty(appName);
    }

    @Override
    public String headerName() {
        return "X-Merchant-App-Name";
    }

    @Override
    public String headerValue() {
        return appName;
    }
}
