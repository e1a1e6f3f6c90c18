/*
 * Invisible activity that starts a scan through ImageSearchLauncher with request code 1, then
 * finishes once a result returns. A non-cancelled result is passed to
 * ImageSearchHandler.handleResult first. The HD flag is true only when the widgets_in_hd integer
 * resource equals 1, and it is read both at launch and at result. onStart tracks the screen,
 * onStop clears the tracker and onResume reports activation.
 */
package pl.ixdavia.smallwidget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AppEventsLogger;

import cz.aukro.R;

import pl.ixdavia.imagesearch.ImageSearchHandler;
import pl.ixdavia.imagesearch.ImageSearchLauncher;
import pl.ixdavia.util.Analytics;

public class BarcodeScannerActivity extends Activity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVisible(false);
        final boolean hdEnabled = getResources().getInteger(R.integer.widgets_in_hd) == 1;
        new ImageSearchLauncher(1, hdEnabled).launch(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Cancelled results and other request codes skip handling but still reach finish.
        if (requestCode == 1 && resultCode != RESULT_CANCELED) {
            final boolean hdEnabled = getResources().getInteger(R.integer.widgets_in_hd) == 1;
            new ImageSearchHandler(this, null, false).handleResult(intent, hdEnabled);
        }
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Analytics.getTracker();
        Analytics.clearTracker();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Analytics.getTracker().trackScreen(this, "/BarcodeScannerActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(getApplicationContext(), getString(R.string.facebookAppId));
    }
}
