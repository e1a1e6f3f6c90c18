/*
 * Static helpers for checking an activity's component type, closing streams while ignoring errors,
 * and parsing decimals written with another separator.
 */
package pl.ixdavia.common;

import android.app.Activity;

import java.io.IOException;
import java.io.InputStream;

public final class CommonUtils {

    private static final String TAG = CommonUtils.class.getName();

    private CommonUtils() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ActivityComponent> T castActivity(Activity activity, Class<T> componentClass) {
        try {
            // A failed cast is rethrown with a message naming the activity class and the required
            // interface.
            return (T) componentClass.cast(activity);
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.getClass().getName() + " must implement " +
                    componentClass.getName());
        }
    }

    public static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    public static double parseDecimal(String decimal, char separator) {
        // Example: parseDecimal("3,14", ',') yields "3.14" and returns 3.14, but "1.234,5" becomes
        // "1.234.5" and throws NumberFormatException.
        String dotSeparatedDecimal = decimal.replace(separator, '.');
        return Double.parseDouble(dotSeparatedDecimal);
    }
}
