package pl.ixdavia.common.camera.legacy;

import android.app.Activity;

import com.google.c.b.a.q;

@Deprecated
public abstract class CameraResultBase {

    protected final Activity activity;
    private final q result;

    CameraResultBase(Activity activity, q result) {
        this.result = result;
        this.activity = activity;
    }

    /**
     * Returns the result text with every carriage return removed and line feeds kept, so "a\r\nb"
     * becomes "a\nb".
     */
    public final CharSequence getText() {
        return result.Fb().replace("\r", "");
    }

}
