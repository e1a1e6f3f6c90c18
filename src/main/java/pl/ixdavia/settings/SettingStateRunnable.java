/*
 * Unchecks one setting in the settings view. applySettingState posts it through the presenter's
 * handler after a failed registration or subscription.
 */
package pl.ixdavia.settings;

import pl.ixdavia.settings.items.SettingAction;

final class SettingStateRunnable implements Runnable {

    final PushSettingsPresenter presenter;

    final SettingAction settingKey;

    SettingStateRunnable(PushSettingsPresenter presenter, SettingAction settingKey) {
        this.presenter = presenter;
        this.settingKey = settingKey;
    }

    @Override
    public void run() {
        presenter.settingsView.uncheckSetting(settingKey);
    }
}
