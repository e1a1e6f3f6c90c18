/*
 * Handles a dialog button that has an action. A click runs the action and then closes the dialog.
 */
package pl.ixdavia.util;

import android.view.View;

/**
 * Runs the button's action, then closes the dialog.
 */
final class ActionButtonClickListener implements View.OnClickListener {
    final AllegroDialog dialog;
    final ButtonAction action;

    ActionButtonClickListener(AllegroDialog dialog, ButtonAction action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(final View v) {
        // The action runs while the dialog is still open and gets the dialog as its activity. The
        // dialog is finished only after the action returns.
        action.onAction(dialog);
        dialog.finish();
    }
}
