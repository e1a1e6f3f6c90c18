/*
 * Alert dialog fragment that shows one string resource with an alert icon and an OK button that
 * dismisses it.
 */
package com.dordarex.android.registration.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

public final class MessageDialogFragment extends DialogFragment {
    private static final String MESSAGE_ID_KEY = "messageId";

    /**
     * The message id goes into the fragment arguments rather than a field, so it is still
     * available when the system re-creates the fragment.
     */
    public static MessageDialogFragment newInstance(@StringRes int messageId) {
        MessageDialogFragment dialog = new MessageDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(MESSAGE_ID_KEY, messageId);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage(getArguments().getInt(MESSAGE_ID_KEY))
                .setPositiveButton(android.R.string.ok, new DismissClickListener(this))
                .create();
    }
}
