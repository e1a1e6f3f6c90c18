/*
 * Supplies the X-Merchant-App-Ver request header, built once at construction from the host
 * package's version name and code, e.g. name 2.1 and code 14 give "2.1 (14)".
 */
package com.payu.android.sdk.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppVersionHeader implements RequestHeader {

    private String versionInfo;


    public AppVersionHeader(Context context){
        com.google.common.base.Optional<PackageInfo> packageInfoOptional = fetchPackageInfo(context);
        // If package info can't be found, versionInfo stays null and shouldSend returns false, so
        // the header is left off.
        if (packageInfoOptional.isPresent()) {
            PackageInfo info = packageInfoOptional.get();
            versionInfo = info.versionName +
                    " (" + info.versionCode + ")";
        }
    }


    @Override
    public boolean shouldSend() {
        return !com.google.common.base.Strings.isNullOrEmpty(versionInfo);
    }

    @Override
    public String headerName() {
        return "X-Merchant-App-Ver";
    }

    @Override
    public String headerValue() {
        return versionInfo;
    }



    /**
     * Looks up this app's own package with no extra flags; a NameNotFoundException is swallowed
     * and becomes an absent Optional.
     */
    private static com.google.common.base.Optional<PackageInfo> fetchPackageInfo(Context context){
        try {
            return com.google.common.base.Optional.fromNullable(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        return com.google.common.base.Optional.absent();
    }
}
