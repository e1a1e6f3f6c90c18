/*
 * Cancelling the progress dialog interrupts the send thread and then posts the dialog's dismissal.
 * The request already handed to the API client is not touched here.
 */
package pl.ixdavia.my.comments;

import android.content.DialogInterface;

final class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final ShowProgressTask parent;

    ProgressCancelListener(ShowProgressTask parent) {
        this.parent = parent;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.parent.controller.sendThread.interrupt();
        this.parent.controller.hideProgress();
    }
}
