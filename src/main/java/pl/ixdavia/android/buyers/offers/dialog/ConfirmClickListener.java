package pl.ixdavia.android.buyers.offers.dialog;

import android.view.View;

/**
 * On a confirm click, locks interaction first, so the confirm button gets disabled, and then runs
 * the subclass's onConfirm.
 */
final class ConfirmClickListener implements View.OnClickListener {
    final TransactDialogActivity activity;

    ConfirmClickListener( TransactDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick( View view) {
        activity.setInteractionLocked(true);
        activity.onConfirm();
    }
}
