/*
 * Finishes the overlay activity when the close view wired in BaseOverlayActivity.onCreate is
 * clicked.
 */
package pl.ixdavia.android.common.base.module.activity;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    final BaseOverlayActivity activity;

    CloseClickListener(BaseOverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }

}
