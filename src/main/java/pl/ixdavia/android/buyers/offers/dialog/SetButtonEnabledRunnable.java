/*
 * Sets the confirm button to the inverse of its flag. setInteractionLocked passes the lock state,
 * so true disables the button.
 */
package pl.ixdavia.android.buyers.offers.dialog;

final class SetButtonEnabledRunnable implements Runnable {
    final TransactDialogActivity activity;
    final boolean enabled;

     SetButtonEnabledRunnable( TransactDialogActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        this.activity.confirmButton.setEnabled(!enabled);
    }
}
