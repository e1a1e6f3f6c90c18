package pl.ixdavia.offer;

import android.app.Activity;
import android.view.View;

/**
 * Closes the full-screen viewer it is set on.
 */
public final class CloseClickListener implements View.OnClickListener {

    private final Activity activity;

    public CloseClickListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.finish();
    }
}
