/*
 * On the negative button, finishes the dialog's activity; because the dialog is not cancelable,
 * declining always ends that activity.
 */
package pl.ixdavia;

import android.content.DialogInterface;

final class UpdateDialogDismissListener implements DialogInterface.OnClickListener {
    final UpdateDialog dialog;

    UpdateDialogDismissListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.dialog.activity.finish();
    }
}
