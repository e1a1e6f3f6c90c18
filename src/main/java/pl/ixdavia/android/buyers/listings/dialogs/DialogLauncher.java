/*
 * Opens the dialog activity for a result, handing it the presenter's current dialog builder.
 */
package pl.ixdavia.android.buyers.listings.dialogs;

import android.content.Intent;

import pl.ixdavia.android.buyers.common.ui.dialog.AllegroDialog;

public final class DialogLauncher {
    final MessageDialogPresenter presenter;

    public DialogLauncher(MessageDialogPresenter presenter) {
        this.presenter = presenter;
    }

    public final void showDialog(int requestCode) {
        Intent intent = new Intent(presenter.activity, AllegroDialog.class);
        // The dialog activity receives the builder under the "builder" key, and the request code
        // comes back with its result so the caller can tell the dialogs apart.
        intent.putExtra("builder", presenter.dialog);
        presenter.activity.startActivityForResult(intent, requestCode);
    }
}
