/*
 * Click listener that forwards every click on its view to an ActionCallback, and ignores clicks
 * when no callback was supplied.
 */
package com.dordarex.android.registration.ui;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final ActionCallback listener;
    final BirthDateView owner;

    ActionClickListener(BirthDateView owner, ActionCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        if (this.listener != null) {
            this.listener.onTriggered();
        }
    }
}
