/*
 * Reacts to the master switch toggling: it records the new state on the presenter, disables the
 * switch, and asks GcmRegistrar to register or unregister the device. The onOpen and onClose paths
 * of RegistrationCallback and the dismiss path of UnregistrationCallback later re-enable the
 * switch through scheduleRefresh.
 */
package pl.ixdavia.settings;

import pl.ixdavia.gcm.GcmRegistrar;
import pl.ixdavia.settings.items.SettingAction;
import pl.ixdavia.settings.items.SwitchListener;

final class MasterSwitchListener implements SwitchListener {

    final PushSettingsPresenter presenter;

    MasterSwitchListener(PushSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCheckedChanged(boolean newValue) {
        presenter.masterSwitchOn = newValue;
        if (newValue) {
            // The switch is disabled in both branches so it can't be toggled again while the
            // registrar call is pending.
            presenter.settingsView.setSettingEnabled(SettingAction.PUSH_MASTER_SWITCH, false);

            new GcmRegistrar(presenter.activity).register(new RegistrationCallback(presenter));
        } else {
            presenter.settingsView.setSettingEnabled(SettingAction.PUSH_MASTER_SWITCH, false);
            new GcmRegistrar(presenter.activity).unregister(
                    new UnregistrationCallback(presenter)
            );
        }
    }
}
