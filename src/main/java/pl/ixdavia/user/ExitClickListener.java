/*
 * Finishes the given activity when its view is clicked. Nothing else happens.
 */
package pl.ixdavia.user;

import android.app.Activity;
import android.view.View;

/** Closes the panel. */
final class ExitClickListener implements View.OnClickListener {

    private final Activity activity;

    ExitClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the whole activity, not only a dialog or fragment.
        activity.finish();
    }
}
