/*
 * Click listener that routes a tap to AllegroDialog.onCancel, used on the custom-layout container.
 */
package pl.ixdavia.android.buyers.common.ui.dialog;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final AllegroDialog dialog;

    CancelClickListener(AllegroDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        dialog.onCancel();
    }
}
