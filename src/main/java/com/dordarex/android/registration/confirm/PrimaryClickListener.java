/*
 * Button click handler installed by enablePrimaryAction; it forwards each click to onPrimaryClick
 * of the ConfirmationView's current listener.
 */
package com.dordarex.android.registration.confirm;

import android.view.View;

final class PrimaryClickListener implements View.OnClickListener {

    final ConfirmationView confirmationView;

    PrimaryClickListener(final ConfirmationView confirmationView) {
        this.confirmationView = confirmationView;
    }

    @Override
    public final void onClick(final View v) {
        this.confirmationView.listener.onPrimaryClick();
    }
}
