/*
 * Focus listener that runs the layout's validation each time its field loses focus; gaining focus
 * does nothing.
 */
package com.dordarex.android.registration.ui;

import android.view.View;

final class RequiredFocusListener implements View.OnFocusChangeListener {
    final RequiredTextInputLayout layout;

    RequiredFocusListener(RequiredTextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            this.layout.validate();
        }
    }
}
