/*
 * Re-enables the master switch row in the settings view. scheduleRefresh posts it through the
 * presenter's handler, so the change runs on that handler's thread.
 */
package pl.ixdavia.settings;

import pl.ixdavia.settings.items.SettingAction;

final class EnableMasterSwitchRunnable implements Runnable {

    final PushSettingsPresenter presenter;

    EnableMasterSwitchRunnable(PushSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.settingsView.setSettingEnabled(SettingAction.PUSH_MASTER_SWITCH, true);
    }
}
