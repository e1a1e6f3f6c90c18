package com.optimizely;

import android.support.annotation.NonNull;

/**
 * Version of this SDK, sent with metrics and events.
 */
public final class SdkInfo {

    private SdkInfo() {
    }

    @NonNull
    public static String getSdkVersion() {
        return "1.4.2";
    }
}
