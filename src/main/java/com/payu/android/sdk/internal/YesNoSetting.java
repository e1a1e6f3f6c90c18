/*
 * Holds a YesNo mode set at construction, with no accessors.
 */
package com.payu.android.sdk.internal;

public final class YesNoSetting {

    private YesNo mode;

    public YesNoSetting(YesNo mode) {
        this.mode = mode;
    }
}
