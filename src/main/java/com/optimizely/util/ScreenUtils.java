package com.optimizely.util;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;

/**
 * Facts about the screen and the device, and the check of the project's API key.
 */
public final class ScreenUtils {

    /**
     * Screenshots for the editor are at most this wide.
     */
    private static final int MAX_CAPTURE_WIDTH = 360;

    private ScreenUtils() {
    }

    @NonNull
    public static Rect getScreenBounds(@NonNull Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Scale of the screenshot against the screen: 1 for narrow screens, less for wider ones.
     */
    public static float getScaleFactor(@NonNull Context context) {
        int width = getScreenBounds(context).width();
        return width > MAX_CAPTURE_WIDTH ? MAX_CAPTURE_WIDTH / (float) width : 1f;
    }

    @NonNull
    public static String getAndroidVersion() {
        return String.valueOf(Build.VERSION.RELEASE);
    }

    @NonNull
    public static String getBundleIdentifier(@NonNull Context context) {
        return context.getPackageName();
    }

    @NonNull
    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * Whether the app was installed from a store (an installer is known).
     */
    public static boolean isAppStore(@NonNull Context context) {
        try {
            return context.getPackageManager().getInstallerPackageName(context.getPackageName()) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * An API key is a token and the project id joined by '~' ("token~1234"), or the project id
     * alone; a project id is all digits.
     */
    public static boolean isValid(@Nullable String apiKey) {
        if (apiKey == null || apiKey.isEmpty()) {
            return false;
        }
        int tilde = apiKey.indexOf('~');
        String projectId = tilde == -1 ? apiKey : apiKey.substring(tilde + 1);
        if (tilde == 0 || projectId.isEmpty()) {
            return false;
        }
        for (int i = 0; i < projectId.length(); i++) {
            if (!Character.isDigit(projectId.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
