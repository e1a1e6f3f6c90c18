/*
 * Captures the default display's metrics once, at construction, and returns them as strings. If
 * the window service is unavailable the metrics keep their DisplayMetrics defaults, so the getters
 * then return zero values rather than failing.
 */
package pl.ixdavia.cm.android.analytics.info;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import pl.ixdavia.cm.android.analytics.util.ContextUtils;

public final class ScreenInfoProvider extends BaseInfoProvider {

    private DisplayMetrics displayMetrics;

    public ScreenInfoProvider(Context context) {

        super(context);
        DisplayMetrics dm = new DisplayMetrics();
        final WindowManager wm = (WindowManager) ContextUtils.getSystemService(this.context, Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }

        this.displayMetrics = dm;
    }

    public final String getWidth() {
        return String.valueOf(this.displayMetrics.widthPixels);
    }

    public final String getHeight() {
        return String.valueOf(this.displayMetrics.heightPixels);
    }

    public final String getDensity() {
        // densityDpi exists only from API level 4 (DONUT); older systems fall back to the density
        // scale factor, so the result may read like "320" or like "2.0" depending on the platform.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT ?
                String.valueOf(this.displayMetrics.densityDpi) : String.valueOf(this.displayMetrics.density);
    }

    public final String getXdpi() {
        return String.valueOf(this.displayMetrics.xdpi);
    }

    public final String getYdpi() {
        return String.valueOf(this.displayMetrics.ydpi);
    }

}
