package pl.ixdavia.gcm.callback;

import pl.ixdavia.settings.items.SettingAction;

/**
 * setSettingEnabled passes an explicit enabled or disabled state with the action.
 */
public interface NotificationSettings {
    void uncheckSetting(SettingAction action);

    void setSettingEnabled(SettingAction action, boolean isOn);

    void refresh();
}
