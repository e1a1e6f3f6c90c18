/*
 * Re-enables one setting row after a subscribe or unsubscribe call finishes.
 * SubscriptionToggleListener disables the row before the call, and the callbacks post this
 * runnable through the presenter's handler.
 */
package pl.ixdavia.settings;

import pl.ixdavia.settings.items.SettingAction;

final class EnableSettingRunnable implements Runnable {

    final PushSettingsPresenter presenter;

    final SettingAction settingKey;

    EnableSettingRunnable(PushSettingsPresenter presenter, SettingAction settingKey) {
        this.presenter = presenter;
        this.settingKey = settingKey;
    }

    @Override
    public void run() {
        presenter.settingsView.setSettingEnabled(settingKey, true);
    }

}
