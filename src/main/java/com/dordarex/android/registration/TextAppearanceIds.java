/*
 * Integer resource identifiers for two text appearance styles, held as constants.
 */
package com.dordarex.android.registration;

public final class TextAppearanceIds {
    public static final int TextAppearance_AppCompat_Caption = 2131362040;
    public static final int textAppearanceTitle = 2131362027;
}
