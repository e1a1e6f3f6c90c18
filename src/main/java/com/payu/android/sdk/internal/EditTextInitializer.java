/*
 * Sets up a ValidatedInput in three steps: a background from InputBackgrounds, dip-based padding
 * of 10 horizontal and 12 vertical, then text size and color from TextViewInitializer.
 */
package com.payu.android.sdk.internal;

import android.content.Context;

public final class EditTextInitializer implements ViewInitializer<ValidatedInput> {

    private InputBackgrounds settings;
    private TextViewInitializer textInitializer = new TextViewInitializer();

    public EditTextInitializer(InputBackgrounds settings) {
        this.settings = settings;
    }

    @Override
    public final void initialize(ValidatedInput editText) {
        Context context = editText.getContext();
        ViewUtils.setBackground(editText, InputBackgrounds.buildBackground(context));
        int verticalPadding = LayoutDimension.EDIT_TEXT_VERTICAL_PADDING.getPx(context);
        int horizontalPadding = LayoutDimension.EDIT_TEXT_HORIZONTAL_PADDING.getPx(context);
        // Padding is set after the background because setting a background can replace the view's
        // padding with the drawable's own.
        editText.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        textInitializer.initialize(editText);
    }


}
