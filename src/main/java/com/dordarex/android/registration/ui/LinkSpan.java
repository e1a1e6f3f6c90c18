/*
 * Clickable span whose click toggles the regulations checkbox and which draws its text in the
 * checkbox's textColor. Because super is not called, the default link color and underline are not
 * applied.
 */
package com.dordarex.android.registration.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class LinkSpan extends ClickableSpan {
    final RegulationsCheckboxWithLink checkbox;

    LinkSpan(RegulationsCheckboxWithLink checkbox) {
        this.checkbox = checkbox;
    }

    @Override
    public final void onClick(View widget) {
        this.checkbox.checkBox.toggle();
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setColor(this.checkbox.textColor);
    }
}
