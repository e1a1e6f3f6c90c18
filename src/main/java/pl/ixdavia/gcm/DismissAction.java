/*
 * Handles the dismiss button of the push reminder dialog. It records in ReminderPreferences that
 * the reminder was shown, which silences the reminder when it is dismissed a second time, and then
 * tracks the dismissal event.
 */
package pl.ixdavia.gcm;

import android.app.Activity;
import android.content.Context;

import java.io.Serializable;

import pl.ixdavia.android.buyers.common.ui.dialog.ButtonCallback;
import pl.ixdavia.android.common.analytics.AnalyticsEvents;
import pl.ixdavia.android.common.analytics.AnalyticsManager;

final class DismissAction extends ButtonCallback implements Serializable {
    @Override
    public void onAction(Activity activity) {
        Context context = activity.getApplicationContext();
        ReminderPreferences prefs = new ReminderPreferences(context);
        prefs.recordShown();
        AnalyticsManager.getInstance().trackAction(AnalyticsEvents.FlowEventLabel.GCM_REMINDER_DISMISSED);
    }
}
