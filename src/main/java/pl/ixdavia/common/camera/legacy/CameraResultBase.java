/*
 * Wraps a ZXing parsed scan result together with the activity it came from, and gives its display
 * text with every carriage return removed.
 */
package pl.ixdavia.common.camera.legacy;

import android.app.Activity;

import com.google.zxing.client.result.ParsedResult;

@Deprecated
public abstract class CameraResultBase {

    protected final Activity activity;
    private final ParsedResult result;

    CameraResultBase(Activity activity, ParsedResult result) {
        this.result = result;
        this.activity = activity;
    }

    public final CharSequence getText() {
        return result.getDisplayResult().replace("\r", "");
    }

}
