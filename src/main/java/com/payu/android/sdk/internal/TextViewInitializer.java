/*
 * Sets the text size to EDIT_TEXT_FONT_SIZE, read as sp rather than dip, and sets a fixed text
 * color; EditTextInitializer applies it last.
 */
package com.payu.android.sdk.internal;

import android.util.TypedValue;
import android.widget.TextView;

public class TextViewInitializer implements ViewInitializer<TextView> {

    @Override
    public void initialize(TextView view) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, LayoutDimension.EDIT_TEXT_FONT_SIZE.get());
        view.setTextColor(0xFF9B9B9B);
    }

}
