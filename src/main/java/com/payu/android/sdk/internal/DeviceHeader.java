/*
 * Supplies the X-Device header on every request, labelling the device tablet or phone from the
 * held Configuration's screen size.
 */
package com.payu.android.sdk.internal;

import android.content.res.Configuration;

public final class DeviceHeader implements RequestHeader {
    ConfigurationHolder info;

    public DeviceHeader(ConfigurationHolder info){
        this.info = info;
    }

    @Override
    public boolean shouldSend() {
        return true;
    }

    @Override
    public String headerName() {
        return "X-Device";
    }

    @Override
    public String headerValue() {
        // A masked size class of large or xlarge gives tablet; small, normal or undefined gives
        // phone.
        return ((info.configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE) ? DeviceType.TABLET.label : DeviceType.PHONE.label;
    }
}
