package pl.ixdavia.transact;

import android.view.View;

/**
 * Sets whether the dialog's transaction button (the view of its transaction type) takes clicks.
 */
class BusyRunnable implements Runnable {

    private final TransactDialogActivity activity;
    private final boolean enabled;

    BusyRunnable(TransactDialogActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        View button = activity.findViewById(activity.getTransactionType());
        if (button != null) {
            button.setEnabled(enabled);
        }
    }
}
