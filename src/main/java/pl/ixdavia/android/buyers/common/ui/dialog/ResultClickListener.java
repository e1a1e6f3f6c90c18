/*
 * Handles an AllegroDialog button tap by running the optional callback, setting the given result
 * code and then finishing.
 */
package pl.ixdavia.android.buyers.common.ui.dialog;

import android.view.View;

final class ResultClickListener implements View.OnClickListener {
    final AllegroDialog dialog;
    final ButtonCallback callback;
    final int resultCode;

    ResultClickListener(AllegroDialog dialog, ButtonCallback callback, int resultCode) {
        this.dialog = dialog;
        this.callback = callback;
        this.resultCode = resultCode;
    }

    @Override
    public final void onClick(final View v) {
        if (callback != null) {
            callback.onAction(dialog);
        }
        // The callback runs first, then the result is set before finish, so the starting activity
        // receives this code.
        dialog.setResult(resultCode);
        dialog.finish();
    }
}
