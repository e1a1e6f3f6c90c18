/*
 * Submit button handler that always reports the send event and then asks the optional listener to
 * continue, so the event is tracked even when no listener was given.
 */
package com.dordarex.android.registration.ui;

import android.view.View;

import com.dordarex.android.registration.tracking.RegistrationTracker;

final class RegulationsClickListener implements View.OnClickListener {
    final RegulationsListener listener;
    final RegulationsView owner;

    RegulationsClickListener(RegulationsView owner, RegulationsListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        RegistrationTracker.reportSignUpSend();
        if (this.listener != null) {
            this.listener.onNextClicked();
        }
    }
}
