/*
 * Supplies the plain light style and the plain dialog style. ThemeSelector picks it below API
 * level 11.
 */
package com.payu.android.sdk.internal;

final class PreHoneycombThemeProvider implements ThemeProvider {

    @Override
    public final int getTheme() {
        return android.R.style.Theme_Light;
    }

    @Override
    public final int getDialogTheme() {
        return android.R.style.Theme_Dialog;
    }
}
