/*
 * Button click handler installed by enableNegativeAction; it forwards each click to
 * onNegativeClick of the ConfirmationView's current listener.
 */
package com.dordarex.android.registration.confirm;

import android.view.View;

final class NegativeClickListener implements View.OnClickListener {

    final ConfirmationView confirmationView;

    NegativeClickListener(final ConfirmationView confirmationView) {
        this.confirmationView = confirmationView;
    }

    @Override
    public final void onClick(final View v) {
        this.confirmationView.listener.onNegativeClick();
    }
}
