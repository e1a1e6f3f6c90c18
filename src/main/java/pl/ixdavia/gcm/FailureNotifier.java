/*
 * Runnable posted by EnableAction when registration fails: it reports the exception to
 * Crashlytics, silences the reminder and shows a failure toast, taking the context from its owner.
 */
package pl.ixdavia.gcm;

import android.widget.Toast;

import com.crashlytics.android.core.CrashlyticsCore;

import cz.aukro.R;

final class FailureNotifier implements Runnable {

    final EnableAction owner;
    final Exception error;

    FailureNotifier(EnableAction owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        CrashlyticsCore.getInstance().logException(error);

        //przy bledzie przypomnienie jest wyciszane
        new ReminderPreferences(owner.context).dismiss();

        Toast.makeText(owner.context, R.string.pushNotificationsTurnOnFailed, Toast.LENGTH_SHORT).show();
    }
}
