/*
 * A click on the view it is attached to calls finish on the screen given at construction,
 * whichever view was clicked.
 */
package pl.ixdavia.main.bargains;

import android.app.Activity;
import android.view.View;

/**
 * Closes the screen.
 */
final class ExitClickListener implements View.OnClickListener {

    private final Activity activity;

    ExitClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
