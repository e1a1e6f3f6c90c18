/*
 * Handles completed unregistration started by MasterSwitchListener: it re-enables the master
 * switch, queues a refresh and marks subscriptions disabled for the current user.
 */
package pl.ixdavia.settings;

import android.content.Context;

import pl.ixdavia.auth.AccountManager;
import pl.ixdavia.gcm.SubscriptionPreferences;
import pl.ixdavia.gcm.callback.NotificationCancelable;

final class UnregistrationCallback implements NotificationCancelable {

    final PushSettingsPresenter presenter;

    UnregistrationCallback(PushSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dismiss() {
        presenter.scheduleRefresh();
        // Posted after the re-enable, so both run in that order on the presenter's handler.
        presenter.handler.post(new RefreshRunnable(presenter));
        Context context = presenter.activity.getApplicationContext();
        String userId = new AccountManager(context).getUserId();
        new SubscriptionPreferences(context, userId).setEnabled(false);
    }
}
