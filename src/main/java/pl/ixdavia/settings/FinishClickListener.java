/*
 * Closes SettingsHdActivity when the view it is attached to, that activity's border, is tapped.
 */
package pl.ixdavia.settings;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final SettingsHdActivity activity;

    FinishClickListener(final SettingsHdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finish();
    }
}
