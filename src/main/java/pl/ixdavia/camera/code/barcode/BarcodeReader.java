/*
 * Runs as an invisible activity that starts the barcode capture screen for a result, turns that
 * result into a local broadcast and then finishes. The broadcast always carries the barcode reader
 * action. It adds "EXTRA_RESULT" only when the request code matches and the capture was not
 * cancelled, and a typed barcode wins over a scanned one. When the activity is started with
 * "EXTRA_AUTO_SEARCH", the capture data is also handed to the image search handler. Lifecycle
 * hooks report the screen to analytics and activate Facebook app events.
 */
package pl.ixdavia.camera.code.barcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;

import com.facebook.AppEventsLogger;

import cz.aukro.R;

import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.camera.code.CodeCaptureIntent;
import pl.ixdavia.camera.code.CaptureType;
import pl.ixdavia.imagesearch.ImageSearchIntentHandler;

public final class BarcodeReader extends AppCompatActivity {

    /**
     * Read once in onCreate; it decides whether onActivityResult also forwards the capture data to
     * image search.
     */
    private boolean autoSearch;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVisible(false);
        this.autoSearch = getIntent().getBooleanExtra("EXTRA_AUTO_SEARCH", false);
        // Request code 101 must match the check in onActivityResult, otherwise every result is
        // broadcast without a barcode.
        startActivityForResult(new CodeCaptureIntent(this, CaptureType.BARCODE), 101);
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        final Intent broadcastIntent = new Intent("pl.ixdavia.camera.ACTION_START_BARCODE_READER");
        // A cancelled or unmatched result still sends the broadcast, just without "EXTRA_RESULT",
        // so listeners are notified either way.
        if (requestCode == 101 && resultCode != Activity.RESULT_CANCELED) {
            String barcode = null;
            // If both keys are present the manual barcode is used; if neither is present the extra
            // is put as null.
            if (data.getExtras().containsKey("EXTRA_MANUAL_BARCODE")) {
                barcode = data.getStringExtra("EXTRA_MANUAL_BARCODE");
            }
            else if (data.getExtras().containsKey("SCAN_RESULT")) {
                barcode = data.getStringExtra("SCAN_RESULT");
            }
            broadcastIntent.putExtra("EXTRA_RESULT", barcode);
            if (autoSearch) {
                new ImageSearchIntentHandler(this).handleIntent(data);
            }
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
        finish();
    }

    @Override
    protected final void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(getApplicationContext(), getString(R.string.facebookAppId));
    }

    @Override
    protected final void onStart() {
        super.onStart();
        AnalyticsManager.getInstance().trackScreen("/BarcodeScannerActivity");
    }

    @Override
    protected final void onStop() {
        // Analytics are flushed before the superclass stop runs.
        AnalyticsManager.getInstance().flushAll();
        super.onStop();
    }
}
