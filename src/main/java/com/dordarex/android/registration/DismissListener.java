/*
 * Click handler for the error dialog's OK button that only dismisses the dialog. onClick never
 * reads the fragment reference that is stored in the field.
 */
package com.dordarex.android.registration;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    final ErrorDialogFragment errorDialog;

    DismissListener(ErrorDialogFragment errorDialogFragment) {
        this.errorDialog = errorDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
