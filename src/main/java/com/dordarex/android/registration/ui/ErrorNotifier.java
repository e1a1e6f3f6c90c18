/*
 * Shows registration errors to the user, either as a token-issue dialog or as short toasts whose
 * text is a string resource prefix followed by the message.
 */
package com.dordarex.android.registration.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.google.common.base.Preconditions;

import java.util.List;

import pl.ixdavia.api.exception.AllegroApiErrorData;

import com.dordarex.android.registration.ErrorDialogFragment;
import com.dordarex.android.registration.ResourceStrings;

public final class ErrorNotifier {
    private final Context context;
    private final FragmentManager fragmentManager;

    public ErrorNotifier(@NonNull Context context, @NonNull FragmentManager fragmentManager) {
        this.context = Preconditions.checkNotNull(context);
        this.fragmentManager = Preconditions.checkNotNull(fragmentManager);
    }

    public final void showTokenIssueDialog() {
        DialogFragment df = ErrorDialogFragment.newInstance();
        // The tag check keeps a second dialog from being shown while one is already attached; the
        // new fragment is created either way and is simply discarded when one exists.
        if (this.fragmentManager.findFragmentByTag("TokenIssueFragmentDialog") == null) {
            df.show(this.fragmentManager, "TokenIssueFragmentDialog");
        }
    }

    public final void showErrorMessage(String message) {
        showToast(ResourceStrings.errorMessagePrefix, message);
    }

    public final void showApiErrors(List<AllegroApiErrorData> errors) {
        StringBuilder messageBuilder = new StringBuilder();
        // Each message is preceded by a newline, so errors "A" and "B" give prefix + "\nA\nB"; an
        // empty list shows the prefix alone.
        for (AllegroApiErrorData error : errors) {
            messageBuilder.append("\n").append(error.getUserMessage());
        }
        showToast(ResourceStrings.apiErrorsPrefix, messageBuilder.toString());
    }

    private void showToast(int prefixId, String message) {
        // Duration 0 is Toast.LENGTH_SHORT; string concatenation appends a null message as the
        // text "null".
        Toast.makeText(this.context, this.context.getString(prefixId) + message, 0).show();
    }
}
