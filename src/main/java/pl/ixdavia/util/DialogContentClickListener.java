package pl.ixdavia.util;

import android.view.View;

/**
 * Closes the dialog when the area around its content is clicked.
 */
final class DialogContentClickListener implements View.OnClickListener {
    final AllegroDialog dialog;

    DialogContentClickListener(AllegroDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.finish();
    }
}
