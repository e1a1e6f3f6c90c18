/*
 * Focus listener that invokes an ActionCallback only when its view gains focus; it ignores losing
 * focus, and it ignores a missing callback.
 */
package com.dordarex.android.registration.ui;

import android.view.View;

final class ActionFocusListener implements View.OnFocusChangeListener {
    final ActionCallback listener;
    final BirthDateView owner;

    ActionFocusListener(BirthDateView owner, ActionCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && this.listener != null) {
            this.listener.onTriggered();
        }
    }
}
