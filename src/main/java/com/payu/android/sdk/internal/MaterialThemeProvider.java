/*
 * Supplies the light Material style with a dark action bar, and its dialog variant without an
 * action bar. ThemeSelector picks it from API level 21 on.
 */
package com.payu.android.sdk.internal;

public final class MaterialThemeProvider implements ThemeProvider {

    @Override
    public final int getTheme() {
        return android.R.style.Theme_Material_Light_DarkActionBar;
    }

    @Override
    public final int getDialogTheme() {
        return android.R.style.Theme_Material_Light_Dialog_NoActionBar;
    }

}
