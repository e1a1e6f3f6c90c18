/*
 * Runs on the handler to create and show an indeterminate, cancelable progress dialog and stores
 * it on the controller for DismissProgressTask. Each run replaces the stored dialog, and
 * cancelling it is handled by ProgressCancelListener.
 */
package pl.ixdavia.my.comments;

import android.app.ProgressDialog;

import cz.aukro.R;

final class ShowProgressTask implements Runnable {
    final GiveCommentController controller;

    ShowProgressTask(GiveCommentController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.progressDialog = new ProgressDialog(this.controller.activity, R.style.AllegroProgressDialog);
        this.controller.progressDialog.setMessage(this.controller.activity.getString(R.string.sendingDataToServer));
        this.controller.progressDialog.setIndeterminate(true);
        this.controller.progressDialog.setCancelable(true);
        this.controller.progressDialog.setOnCancelListener(new ProgressCancelListener(this));
        this.controller.progressDialog.show();
    }
}
