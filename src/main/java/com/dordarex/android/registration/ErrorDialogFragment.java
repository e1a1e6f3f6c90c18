/*
 * Alert dialog fragment that shows a fixed error message with a warning icon. Its OK button closes
 * the dialog through DismissListener, and its neutral button opens a configured address through
 * OpenUrlListener. The fragment passes itself to both listeners so that the neutral one can reach
 * the hosting activity.
 */
package com.dordarex.android.registration;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

public final class ErrorDialogFragment extends DialogFragment {
    public static ErrorDialogFragment newInstance() {
        return new ErrorDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setIcon(android.R.drawable.ic_dialog_alert).setMessage(ResourceStrings.errorMessage).setPositiveButton(android.R.string.ok, new DismissListener(this)).setNeutralButton(ResourceStrings.neutralButtonText, new OpenUrlListener(this)).create();
    }
}
