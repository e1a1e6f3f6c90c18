// Stand-in for Google Play services' availability utility, GooglePlayServicesUtil: answers
// from whether the Play services package is installed on the device, and builds a plain dialog
// for a missing or disabled one.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

public final class GooglePlayServicesUtil {

    private static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    static final int SERVICE_MISSING = 1;
    static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
    static final int SERVICE_DISABLED = 3;

    private GooglePlayServicesUtil() {
    }

    /** Availability: 0 when the services are installed and enabled, else an error code. */
    public static int isGooglePlayServicesAvailable(Context context) {
        try {
            boolean enabled = context.getPackageManager()
                    .getApplicationInfo(PLAY_SERVICES_PACKAGE, 0).enabled;
            return enabled ? ConnectionResult.SUCCESS : SERVICE_DISABLED;
        } catch (PackageManager.NameNotFoundException ex) {
            return SERVICE_MISSING;
        }
    }

    /** Whether the user can mend the error (install, update or enable the services). */
    public static boolean isUserRecoverableError(int errorCode) {
        return errorCode == SERVICE_MISSING || errorCode == SERVICE_VERSION_UPDATE_REQUIRED
                || errorCode == SERVICE_DISABLED;
    }

    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode,
                           DialogInterface.OnCancelListener cancelListener) {
        String message = errorCode == SERVICE_DISABLED
                ? "Google Play services are disabled. Enable them to use this feature."
                : "Google Play services are missing or out of date. Install them to use this feature.";
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Google Play services")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }
}
