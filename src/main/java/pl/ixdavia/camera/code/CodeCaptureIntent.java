/*
 * Builds an explicit intent for a CaptureType's activity with the SCAN action and SCAN_FORMATS and
 * SCAN_MODE extras; CaptureActivity.onResume maps SCAN_MODE to formats.
 */
package pl.ixdavia.camera.code;

import android.content.Context;
import android.content.Intent;

public class CodeCaptureIntent extends Intent {

    public CodeCaptureIntent(final Context packageContext,
            final CaptureType captureType) {
        super(packageContext, captureType.activityClass);

        setAction("com.google.zxing.client.android.SCAN");
        putExtra("SCAN_FORMATS", captureType.formats);
        putExtra("SCAN_MODE", captureType.modeValue);
    }
}
