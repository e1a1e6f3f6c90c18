/*
 * Neutral-button handler for the licences dialog. It does no work: AlertDialog dismisses itself
 * after a button click, so the button only closes the dialog.
 */
package pl.ixdavia.settings;

import android.content.DialogInterface;

final class LicencesCloseListener implements DialogInterface.OnClickListener {
    final LicencesDialog licencesDialog;

    LicencesCloseListener(final LicencesDialog licencesDialog) {
        this.licencesDialog = licencesDialog;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
    }
}
