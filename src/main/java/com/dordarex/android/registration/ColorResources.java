/*
 * Constants that give the registration screens' colours short names; each one holds the value of
 * the R.color member with the same name and the reg_ prefix, so callers in this package never
 * write the prefix.
 */
package com.dordarex.android.registration;

import cz.aukro.R;

/**
 * Colours of the registration screens.
 */
public final class ColorResources {
    public static final int datePickerAccent = R.color.reg_datePickerAccent;
    public static final int emailHighlight = R.color.reg_emailHighlight;
    public static final int highlight = R.color.reg_highlight;
    public static final int highlightText = R.color.reg_highlightText;
    public static final int linkColor = R.color.reg_linkColor;
    public static final int neutral = R.color.reg_neutral;
    public static final int normalText = R.color.reg_normalText;
    public static final int success = R.color.reg_success;
}
