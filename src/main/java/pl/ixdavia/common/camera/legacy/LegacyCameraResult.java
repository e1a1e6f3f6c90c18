/*
 * Concrete camera result that only passes its activity and parsed result up to the base class.
 */
package pl.ixdavia.common.camera.legacy;

import android.app.Activity;

import com.google.zxing.client.result.ParsedResult;

@Deprecated
public final class LegacyCameraResult extends CameraResultBase {

    public LegacyCameraResult(Activity activity, ParsedResult result) {
        super(activity, result);
    }
}
