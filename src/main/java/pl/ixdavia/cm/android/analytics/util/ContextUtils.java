package pl.ixdavia.cm.android.analytics.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.UUID;

/**
 * Small helpers over the Android context.
 */
public class ContextUtils {

    /**
     * A new random id for this installation.
     */
    public static String createDeviceId(Context context) {
        return UUID.randomUUID().toString();
    }

    /**
     * The id stored for this installation, created on first use.
     */
    public static String getDeviceId(Context context) {
        return DeviceIdProvider.getInstance(context).getDeviceId();
    }

    public static Object getSystemService(Context context, String name) {
        return context.getSystemService(name);
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
