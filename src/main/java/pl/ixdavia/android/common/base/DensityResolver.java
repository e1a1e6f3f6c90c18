/*
 * Maps the device's screen density in dpi to one of four Android density constant names, with a
 * catch-all name for anything else.
 */
package pl.ixdavia.android.common.base;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DensityResolver {
    private final Context context;

    public DensityResolver(Context context) {
        this.context = context;
    }

    public String getDensityName(){
        String densityName;
        // Only exact matches count: 120, 160, 240 and 320 dpi get their own names, and any other
        // value, such as 480 or 213, yields "DENSITY_DEFAULT". DisplayMetrics.DENSITY_DEFAULT
        // itself is 160, so it maps to "DENSITY_MEDIUM".
        switch (context.getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                densityName = "DENSITY_LOW";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                densityName = "DENSITY_MEDIUM";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                densityName = "DENSITY_HIGH";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                densityName = "DENSITY_XHIGH";
                break;
            default:
                densityName = "DENSITY_DEFAULT";
        }
        return densityName;
    }
}
