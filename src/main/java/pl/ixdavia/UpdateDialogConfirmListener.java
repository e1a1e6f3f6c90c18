/*
 * On the positive button, starts the dialog's store intent, finishes the dialog's activity, then
 * cancels the update notification through the dialog's UpdateChecker.
 */
package pl.ixdavia;

import android.content.DialogInterface;

final class UpdateDialogConfirmListener implements DialogInterface.OnClickListener {
    final UpdateDialog dialog;

    UpdateDialogConfirmListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.dialog.activity.startActivity(this.dialog.storeIntent);
        this.dialog.activity.finish();
        this.dialog.updateChecker.cancelNotification();
    }
}
