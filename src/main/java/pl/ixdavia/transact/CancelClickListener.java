/*
 * Forwards taps on the buy-now dialog's cancel button to the dialog's own onCancel handling.
 */
package pl.ixdavia.transact;

import android.view.View;

/**
 * The buy-now dialog's cancel button.
 */
class CancelClickListener implements View.OnClickListener {

    private final BuyNowDialogActivity activity;

    CancelClickListener(BuyNowDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCancel();
    }
}
