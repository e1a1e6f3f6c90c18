/*
 * Picks a ThemeProvider from the running API level and returns a new instance on each call.
 */
package com.payu.android.sdk.internal;

import android.os.Build;

import com.google.common.collect.Range;

public final class ThemeSelector {
    public static ThemeProvider selectTheme() {
        final Range holoRange = Range
                .closedOpen(Build.VERSION_CODES.HONEYCOMB, 21);
        final Range materialRange = Range
                .atLeast(Build.VERSION_CODES.LOLLIPOP);
        // The ranges meet at 21 and do not overlap: level 19 gets Holo, level 21 gets Material,
        // and level 10 falls through to the pre-Honeycomb provider.
        if (holoRange.contains(Build.VERSION.SDK_INT)) {
            return new HoloThemeProvider();
        } else if (materialRange.contains(Build.VERSION.SDK_INT)) {
            return new MaterialThemeProvider();
        } else {
            return new PreHoneycombThemeProvider();
        }
    }
}
