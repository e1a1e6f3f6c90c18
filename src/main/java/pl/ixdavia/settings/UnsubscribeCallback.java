/*
 * Handles the result of unsubscribing from one topic, started by SubscriptionToggleListener when a
 * checkbox is unchecked. onTap posts a re-enable of that checkbox and stores the topic as disabled
 * for the current user.
 */
package pl.ixdavia.settings;

import android.content.Context;

import pl.ixdavia.auth.AccountManager;
import pl.ixdavia.gcm.SubscriptionPreferences;
import pl.ixdavia.gcm.callback.NotificationTappable;
import pl.ixdavia.gcm.notification.PushTopic;
import pl.ixdavia.settings.items.SettingAction;

final class UnsubscribeCallback implements NotificationTappable {

    final PushSettingsPresenter presenter;

    final SettingAction settingKey;

    final PushTopic subscriptionType;

    UnsubscribeCallback(PushSettingsPresenter presenter, SettingAction settingKey, PushTopic subscriptionType) {
        this.presenter = presenter;
        this.settingKey = settingKey;
        this.subscriptionType = subscriptionType;
    }

    @Override
    public void onTap() {
        presenter.handler.post(new EnableSettingRunnable(presenter, settingKey));
        Context context = presenter.activity.getApplicationContext();
        String userId = new AccountManager(context).getUserId();
        // Storage is keyed by the current user id, so this flag changes only that account's saved
        // settings.
        new SubscriptionPreferences(context, userId).setPushEnabled(subscriptionType, false);
    }
}
