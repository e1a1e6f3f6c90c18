package pl.ixdavia.transact;

import android.os.Handler;

/**
 * A transaction dialog's parts kept together: the dialog, its UI thread handler and its listener.
 */
class TransactController {

    final TransactDialogActivity activity;
    final Handler handler;
    final TransactListener listener;

    TransactController(TransactDialogActivity activity, Handler handler, TransactListener listener) {
        this.activity = activity;
        this.handler = handler;
        this.listener = listener;
    }
}
