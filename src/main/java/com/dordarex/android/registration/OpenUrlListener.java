/*
 * Neutral-button handler of ErrorDialogFragment. It reads a string from the global
 * RegistrationConfig, parses it as a URI, and asks the hosting activity to view it. The dialog is
 * dismissed afterwards in every case.
 */
package com.dordarex.android.registration;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenUrlListener implements DialogInterface.OnClickListener {
    final ErrorDialogFragment errorDialog;

    OpenUrlListener(ErrorDialogFragment errorDialogFragment) {
        this.errorDialog = errorDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        Context activity = this.errorDialog.getActivity();
        // getConfiguration throws if setConfiguration never ran, so in that case the click fails
        // before any intent is built.
        String clientSecret = RegistrationConfig.getConfiguration().getClientSecret();
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(clientSecret)));
        } catch (ActivityNotFoundException e) {
            // A missing handler for the view intent is logged to Crashlytics instead of being
            // thrown, and the dialog still closes below.
            com.crashlytics.android.Crashlytics.logException(new UnsupportedOperationException("Url '" + clientSecret + "' invalid or no activity found to handle it.", e));
        }
        dialog.dismiss();
    }
}
