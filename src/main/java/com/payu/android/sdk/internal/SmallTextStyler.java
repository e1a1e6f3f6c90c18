/*
 * Styles a TextView as a single-line, centered label with medium padding and text size; these
 * settings run after the base initializer, so they win over any same settings made there.
 */
package com.payu.android.sdk.internal;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public final class SmallTextStyler extends TextViewInitializer {

    public SmallTextStyler() {

    }

    public void initialize(TextView textView) {
        super.initialize(textView);

        Context context = textView.getContext();

        int defaultInset = LayoutDimension.MARGIN_MEDIUM.getPx(context);
        // Text size is in scaled pixels, so it follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, LayoutDimension.MEDIUM_MINUS_TEXT_SIZE.get());
        textView.setGravity(Gravity.CENTER);
        textView.setCompoundDrawablePadding(LayoutDimension.MARGIN_SMALL.getPx(context));
        textView.setPadding(defaultInset, defaultInset, LayoutDimension.MARGIN_MEDIUM.getPx(context), defaultInset);
        textView.setMaxLines(1);
    }
}
