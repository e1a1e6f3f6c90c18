/*
 * Sets up the shared capture screen for barcodes. Manual entry is allowed, and settings are kept
 * in a private "barcodePreferences" store. The tutorial shows a barcode message with a guide image
 * that depends on the screen orientation.
 */
package pl.ixdavia.camera.code.barcode;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.view.SurfaceHolder;

import cz.aukro.R;

import pl.ixdavia.camera.code.CaptureActivity;

public final class BarcodeCaptureActivity extends CaptureActivity implements SurfaceHolder.Callback {

    @Override
    protected final boolean supportsManualEntry() {
        return true;
    }

    @Override
    protected final SharedPreferences getPreferences() {
        return getSharedPreferences("barcodePreferences", MODE_PRIVATE);
    }

    @Override
    protected final void prepareTutorial() {
        setTutorialMessage(R.string.barcode_tutorial_message);
        // Any orientation value other than portrait, including sensor or unspecified ones, falls
        // back to the landscape guide.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setTutorialImage(R.drawable.barcode_scan_guide_portrait);
        }
        else {
            setTutorialImage(R.drawable.barcode_scan_guide_landscape);
        }
    }
}
