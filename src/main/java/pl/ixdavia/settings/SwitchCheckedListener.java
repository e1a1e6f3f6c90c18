/*
 * Applies a switch row's new state: it makes the switch clickable again, stores the value in its
 * SwitchSetting and passes the value to that setting's listener.
 */
package pl.ixdavia.settings;

import android.widget.CompoundButton;

import pl.ixdavia.settings.items.SwitchSetting;

final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsAdapter adapter;
    final CompoundButton button;
    final SwitchSetting item;

    SwitchCheckedListener(final SettingsAdapter adapter, final CompoundButton button, final SwitchSetting item) {
        this.adapter = adapter;
        this.button = button;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Reverses any setClickable(false) that SettingsAdapter.findListeners left on this view.
        button.setClickable(true);
        item.setChecked(isChecked);
        item.getListener().onCheckedChanged(isChecked);
    }
}
