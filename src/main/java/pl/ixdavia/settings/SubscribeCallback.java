/*
 * Receives the outcome of subscribing to one topic, started by SubscriptionToggleListener when a
 * checkbox is checked. Both paths first post a re-enable of that checkbox. onCancel then stores
 * the topic as enabled for the current user. onRetry unchecks the box and shows a subscription
 * error dialog, and leaves storage untouched.
 */
package pl.ixdavia.settings;

import android.content.Context;

import cz.aukro.R;

import pl.ixdavia.auth.AccountManager;
import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.gcm.SubscriptionPreferences;
import pl.ixdavia.gcm.callback.NotificationRetryable;
import pl.ixdavia.gcm.notification.PushTopic;
import pl.ixdavia.settings.items.SettingAction;

final class SubscribeCallback implements NotificationRetryable {

    final PushSettingsPresenter presenter;

    final SettingAction settingKey;

    final PushTopic subscriptionType;

    SubscribeCallback(PushSettingsPresenter presenter, SettingAction settingKey, PushTopic subscriptionType) {
        this.presenter = presenter;
        this.settingKey = settingKey;
        this.subscriptionType = subscriptionType;
    }

    @Override
    public void onCancel() {
        presenter.handler.post(new EnableSettingRunnable(presenter, settingKey));
        Context context = presenter.activity.getApplicationContext();
        String userId = new AccountManager(context).getUserId();
        new SubscriptionPreferences(context, userId).setPushEnabled(subscriptionType, true);
    }

    @Override
    public void onRetry() {
        presenter.handler.post(new EnableSettingRunnable(presenter, settingKey));
        // Posted after the re-enable on the same handler, so the row ends up enabled and
        // unchecked.
        presenter.applySettingState(settingKey);
        new DialogHelper(presenter.activity, presenter.handler).showDialogByResources(
                R.string.error,
                R.string.subscribeGeneralError
        );
    }
}
