/*
 * Handles the enable button of the push reminder dialog by starting registration through
 * GcmRegistrar, with itself as the NotificationHandler. onAction must run first, because it sets
 * the context and Handler that the callbacks use. On success it turns notifications on for the
 * current user, silences the reminder for good and shows a toast. On close or a service error it
 * posts a FailureNotifier to the Handler, so the failure is logged and shown on the thread that
 * ran onAction.
 */
package pl.ixdavia.gcm;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import cz.aukro.R;

import java.io.Serializable;

import pl.ixdavia.android.buyers.common.ui.dialog.ButtonCallback;
import pl.ixdavia.android.common.analytics.AnalyticsEvents;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.auth.AccountManager;
import pl.ixdavia.gcm.callback.NotificationHandler;
import pl.ixdavia.util.ServicesException;

final class EnableAction extends ButtonCallback implements Serializable, NotificationHandler {

    Context context; //nie moze byc serializowane
    private Handler handler;

    @Override
    public void onAction(Activity activity) {
        context = activity.getApplicationContext();
        // Created inside onAction, so it is bound to the calling thread's looper, and showError
        // posts through it.
        handler = new Handler();
        GcmRegistrar gcm = new GcmRegistrar(context);
        gcm.register(this);
        AnalyticsManager.getInstance().trackAction(AnalyticsEvents.FlowEventLabel.GCM_REMINDER_TURNED_ON);
    }

    /**
     * Powiadomienia zostaly wlaczone
     */
    @Override
    public void onOpen() {
        //odhuczamy wszystkie powiadomienia
        AccountManager accountManager = new AccountManager(context);
        SubscriptionPreferences prefs = new SubscriptionPreferences(context, accountManager.getUserId());
        prefs.setEnabled(true);

        //blokujemy przypominanie
        ReminderPreferences reminders = new ReminderPreferences(context);
        reminders.dismiss();

        Toast.makeText(context, R.string.pushNotificationsTurnedOn, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClose() {
        showError(new Exception("Failed to register for push messages. Unknown reason."));
    }

    @Override
    public void handle(ServicesException exception) {
        showError(exception);
    }

    private void showError(Exception exception) {
        handler.post(new FailureNotifier(this, exception));
    }
}
