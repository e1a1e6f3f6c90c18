/*
 * Checks whether Google Play Services can be used and reports failures to the user.
 * checkAvailability turns any non-SUCCESS status into a ServicesException that carries the status
 * code and whether Play Services treats it as user-recoverable. showError reads that flag to pick
 * either the Play Services error dialog or the app's own error dialog, and both paths may finish
 * the activity.
 */
package pl.ixdavia.util;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import cz.aukro.R;
import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;

public final class PlayServicesHelper {

    public static void checkAvailability(Context context) throws ServicesException {
        int availabilityCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (availabilityCode != ConnectionResult.SUCCESS) {
            throw new ServicesException("Google Play Services are not available on this device", GooglePlayServicesUtil.isUserRecoverableError(availabilityCode), availabilityCode);
        }
    }

    public final void showError(ServicesException e, Activity activity, int errorMessage, boolean finishOnCancel) {
        if (e.isRecoverable()) {
            // Request code 1 goes to the Play Services dialog, and cancelling that dialog runs
            // CancelFinishListener.
            GooglePlayServicesUtil.getErrorDialog(e.getErrorCode(), activity, 1, new CancelFinishListener(this, finishOnCancel, activity)).show();
        } else {
            // Shows R.string.error with the caller's message and an OK button, and hands
            // FinishRunnable to DialogHelper.
            new DialogHelper(activity).showResourceDialog(R.string.error, errorMessage, R.string.bs_ok, new FinishRunnable(this, finishOnCancel, activity));
        }
    }
}
