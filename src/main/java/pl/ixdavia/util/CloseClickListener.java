package pl.ixdavia.util;

import android.view.View;

/**
 * Closes the dialog from its close button.
 */
final class CloseClickListener implements View.OnClickListener {
    final AllegroDialog dialog;

    CloseClickListener(AllegroDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.finish();
    }
}
