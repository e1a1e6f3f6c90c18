/*
 * Shows error and warning messages in a dialog. Each message is put into a localized format string
 * and written, with two localized button labels, into one shared builder. The launcher then opens
 * the dialog activity with request code 301 for errors or 302 for warnings.
 */
package pl.ixdavia.android.buyers.listings.dialogs;

import android.app.Activity;
import android.content.res.Resources;

import java.io.Serializable;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogBuilder;
import pl.ixdavia.android.buyers.listings.ListingResourceIds;

public final class MessageDialogPresenter implements Serializable {
    Activity activity;
    DialogBuilder dialog;
    private Resources resources;
    private DialogLauncher launcher;

    public MessageDialogPresenter(Activity activity) {
        super();
        this.activity = activity;
        dialog = new DialogBuilder();
        resources = activity.getResources();
        launcher = new DialogLauncher(this);
    }

    public final void showErrorMessage(String message) {
        // A null message shows nothing and leaves the builder unchanged.
        if (message != null) {
            configureDialog(resources.getString(ListingResourceIds.ERROR_MESSAGE_FORMAT, message));
            launcher.showDialog(301);
        }
    }

    public final void showWarningMessage(String message) {
        if (message != null) {
            configureDialog(resources.getString(ListingResourceIds.WARNING_MESSAGE_FORMAT, message));
            launcher.showDialog(302);
        }
    }

    /**
     * Sets the message and both buttons on every call, so the reused builder never keeps the
     * previous dialog's text or labels; no click handlers are attached.
     */
    private void configureDialog(String message) {
        dialog.setMessage(message);
        dialog.setFirstButton(resources.getString(ListingResourceIds.FIRST_BUTTON_LABEL), null);
        dialog.setSecondButton(resources.getString(ListingResourceIds.SECOND_BUTTON_LABEL), null);
    }
}
