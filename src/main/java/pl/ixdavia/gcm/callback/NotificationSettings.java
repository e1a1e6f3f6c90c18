package pl.ixdavia.gcm.callback;

import pl.ixdavia.settings.items.SettingAction;

/**
 * The two-argument show passes an explicit on or off state with the action.
 */
public interface NotificationSettings {
    void show(SettingAction action);

    void show(SettingAction action, boolean isOn);

    void refresh();
}
