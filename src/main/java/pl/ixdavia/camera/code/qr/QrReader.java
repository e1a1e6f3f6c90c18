/*
 * Runs as an invisible activity that starts the QR capture screen for a result, reports the
 * outcome as a local broadcast with the QR reader action, and finishes. A non-cancelled result
 * with request code 1 adds "EXTRA_RESULT" taken from "SCAN_RESULT", or null when that key is
 * absent. Cancelled results are broadcast with no extra. There is no manual entry or auto search.
 */
package pl.ixdavia.camera.code.qr;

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

public final class QrReader extends AppCompatActivity {

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVisible(false);
        // Request code 1 is checked again in onActivityResult; any other code yields a broadcast
        // with no result.
        startActivityForResult(new CodeCaptureIntent(this, CaptureType.QRCODE), 1);
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        final Intent broadcastIntent = new Intent("pl.ixdavia.camera.ACTION_START_QR_READER");
        if (requestCode == 1 && resultCode != Activity.RESULT_CANCELED) {
            String result = null;
            if (data.getExtras().containsKey("SCAN_RESULT")) {
                result = data.getStringExtra("SCAN_RESULT");
            }
            broadcastIntent.putExtra("EXTRA_RESULT", result);
        }
        // Sent for every result, cancelled or not, just before the activity finishes.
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
        AnalyticsManager.getInstance().trackScreen("/QrScannerActivity");
    }

    @Override
    protected final void onStop() {
        AnalyticsManager.getInstance().flushAll();
        super.onStop();
    }
}
