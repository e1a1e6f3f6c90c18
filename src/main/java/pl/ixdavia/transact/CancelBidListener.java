/*
 * Forwards taps on the bid dialog's cancel button to the dialog's own cancel handling.
 */
package pl.ixdavia.transact;

import android.view.View;

/**
 * The bid dialog's cancel button.
 */
class CancelBidListener implements View.OnClickListener {

    private final BidDialogActivity activity;

    CancelBidListener(BidDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All of the cancel logic lives in the activity; this listener adds none.
        activity.onCancel();
    }
}
