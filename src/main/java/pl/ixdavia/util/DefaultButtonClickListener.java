package pl.ixdavia.util;

import android.view.View;

/**
 * Closes the dialog from a button without an action.
 */
final class DefaultButtonClickListener implements View.OnClickListener {
    final AllegroDialog dialog;

    DefaultButtonClickListener(AllegroDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.finish();
    }
}
