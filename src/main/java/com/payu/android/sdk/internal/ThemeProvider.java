/*
 * Gives the style resource ids for full activities and for dialogs.
 */
package com.payu.android.sdk.internal;

public interface ThemeProvider {
    int getDialogTheme();
    int getTheme();
}
