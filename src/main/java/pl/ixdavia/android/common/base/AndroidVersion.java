/*
 * Returns the platform SDK level from SDK_INT, falling back to parsing the older string field when
 * SDK_INT reads -1.
 */
package pl.ixdavia.android.common.base;

import android.os.Build;

public final class AndroidVersion {

    public static int getSdkVersion() {
        @SuppressWarnings("deprecation")
        int sdkVersion = Build.VERSION.SDK_INT;
        // If parsing the string also fails, -1 is returned unchanged.
        if (sdkVersion == -1) {
            try {
                sdkVersion = Integer.parseInt(Build.VERSION.SDK);
            } catch (NumberFormatException e) {
                // Do nothing
            }
        }
        return sdkVersion;
    }

}
