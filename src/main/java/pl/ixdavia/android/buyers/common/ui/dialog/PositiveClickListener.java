/*
 * Runs an optional action when the AlertDialog's positive button is clicked; a null action does
 * nothing beyond the click.
 */
package pl.ixdavia.android.buyers.common.ui.dialog;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    final DialogHelper helper;
    final Runnable action;

    PositiveClickListener(DialogHelper helper, Runnable action) {

        this.helper = helper;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (action != null) {
            action.run();
        }
    }
}
