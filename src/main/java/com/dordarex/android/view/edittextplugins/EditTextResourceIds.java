/*
 * Holds a single int constant, editTextLayout, as a compile-time value.
 */
package com.dordarex.android.view.edittextplugins;

public final class EditTextResourceIds {
    
    public static final int editTextLayout = 2130903115;
    
}
