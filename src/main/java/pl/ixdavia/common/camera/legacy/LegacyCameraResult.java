package pl.ixdavia.common.camera.legacy;

import android.app.Activity;

import com.google.c.b.a.q;

/**
 * Concrete result type. It adds nothing beyond the shared base behavior.
 */
@Deprecated
public final class LegacyCameraResult extends CameraResultBase {

    public LegacyCameraResult(Activity activity, q result) {
        super(activity, result);
    }
}
