package pl.ixdavia.offer;

import android.app.Activity;

/**
 * Closes the screen once its error dialog is answered.
 */
final class ErrorDismissListener implements Runnable {

    private final Activity activity;

    ErrorDismissListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
