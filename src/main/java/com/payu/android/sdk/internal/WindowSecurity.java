/*
 * Adds FLAG_SECURE to a window, which keeps its content out of screenshots and non-secure
 * displays; this happens only on API level 11 and above, and older devices are left unchanged.
 */
package com.payu.android.sdk.internal;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class WindowSecurity {

    private static final String TAG = WindowSecurity.class.getSimpleName();

    public static void setSecure(Window window) {
        final boolean flagSecureIsSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
        if (flagSecureIsSupported) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
