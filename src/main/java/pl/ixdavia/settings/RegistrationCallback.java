/*
 * Receives the outcome of device registration started by MasterSwitchListener. onOpen re-enables
 * the master switch, queues a view refresh and marks subscriptions enabled for the current user.
 * onClose shows an error dialog, unchecks the switch and re-enables it. handle posts the Play
 * Services error dialog.
 */
package pl.ixdavia.settings;

import android.content.Context;

import cz.aukro.R;

import pl.ixdavia.auth.AccountManager;
import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.gcm.SubscriptionPreferences;
import pl.ixdavia.gcm.callback.NotificationHandler;
import pl.ixdavia.settings.items.SettingAction;
import pl.ixdavia.util.ServicesException;

final class RegistrationCallback implements NotificationHandler {

    final PushSettingsPresenter presenter;

    RegistrationCallback(PushSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onOpen() {
        presenter.scheduleRefresh();
        // Posted after the re-enable on the same handler, so the refresh runs second.
        presenter.handler.post(new RefreshRunnable(presenter));
        Context context = presenter.activity.getApplicationContext();
        String userId = new AccountManager(context).getUserId();
        new SubscriptionPreferences(context, userId).setEnabled(true);
    }

    @Override
    public void onClose() {
        new DialogHelper(presenter.activity, presenter.handler).showDialogByResources(
                R.string.error,
                R.string.pushRegistrationGeneralError
        );
        presenter.applySettingState(SettingAction.PUSH_MASTER_SWITCH);
        // The uncheck is queued before the re-enable, so the switch ends up off but can be toggled
        // again.
        presenter.scheduleRefresh();
    }

    @Override
    public void handle(ServicesException error) {
        presenter.handler.post(new PlayServicesErrorRunnable(presenter, error));
    }
}
