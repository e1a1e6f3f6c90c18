/*
 * Supplies the light Holo style for activities and its dialog variant without an action bar.
 * ThemeSelector picks it for API levels 11 to 20.
 */
package com.payu.android.sdk.internal;

final class HoloThemeProvider implements ThemeProvider {
    @Override
    public final int getTheme() {
        return android.R.style.Theme_Holo_Light;
    }

    @Override
    public final int getDialogTheme() {
        return android.R.style.Theme_Holo_Light_Dialog_NoActionBar;
    }
}
