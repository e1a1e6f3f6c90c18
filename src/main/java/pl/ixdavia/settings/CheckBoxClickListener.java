/*
 * Writes a settings checkbox's new state into its CheckboxSetting and forwards it to that
 * setting's own listener. SettingsAdapter attaches one instance to each bound checkbox row.
 */
package pl.ixdavia.settings;

import android.view.View;
import android.widget.CheckBox;

import pl.ixdavia.settings.items.BaseSetting;
import pl.ixdavia.settings.items.CheckboxSetting;

final class CheckBoxClickListener implements View.OnClickListener {
    final SettingsAdapter adapter;
    final BaseSetting item;

    CheckBoxClickListener(final SettingsAdapter adapter, final BaseSetting item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(final View v) {
        // CompoundButton toggles itself before it calls click listeners, so this already reads the
        // state after the tap.
        final boolean checked = ((CheckBox) v).isChecked();
        // The cast holds because the adapter attaches this listener only to rows whose view type
        // is CHECKBOX.
        final CheckboxSetting setting = (CheckboxSetting) item;
        setting.setChecked(checked);
        setting.getListener().onCheckedChanged(checked);
    }
}
