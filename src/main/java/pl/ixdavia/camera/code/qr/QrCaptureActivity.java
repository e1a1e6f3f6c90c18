/*
 * Sets up the shared capture screen for QR codes. Manual entry is off, and settings are kept in a
 * private "qrPreferences" store. The tutorial shows a QR message with a guide image chosen by
 * screen orientation.
 */
package pl.ixdavia.camera.code.qr;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;

import cz.aukro.R;

import pl.ixdavia.camera.code.CaptureActivity;

public final class QrCaptureActivity extends CaptureActivity {

    @Override
    protected final boolean supportsManualEntry() {
        return false;
    }

    @Override
    protected final SharedPreferences getPreferences() {
        return getSharedPreferences("qrPreferences", MODE_PRIVATE);
    }

    @Override
    protected final void prepareTutorial() {
        setTutorialMessage(R.string.qr_tutorial_message);
        // Every non-portrait orientation gets the landscape guide.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setTutorialImage(R.drawable.qr_scan_guide_portrait);
        }
        else {
            setTutorialImage(R.drawable.qr_scan_guide_landscape);
        }
    }
}
