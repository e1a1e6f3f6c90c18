/*
 * Turns a tap on a settings row into a toggle: it flips the row's checked state, calls the row's
 * listener with the new value and redraws the list. Taps on disabled rows change nothing, but a
 * disabled topic checkbox shows a hint to turn on all notifications.
 */
package pl.ixdavia.settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cz.aukro.R;

import pl.ixdavia.settings.items.BaseSetting;
import pl.ixdavia.settings.items.CheckboxSetting;
import pl.ixdavia.settings.items.SwitchSetting;

final class SettingItemClickListener implements AdapterView.OnItemClickListener {

    final PushSettingsFragment fragment;

    SettingItemClickListener(PushSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BaseSetting item = fragment.adapter.getItemAt(position);
        // Actions not listed here are ignored. The casts rely on buildSettingItems creating the
        // master switch as a SwitchSetting and each topic row as a CheckboxSetting.
        switch (item.getAction()) {
            case PUSH_MASTER_SWITCH:
                SwitchSetting switchSetting = (SwitchSetting) item;
                if (switchSetting.isEnabled()) {
                    boolean newState = !switchSetting.isChecked();
                    // The checked state changes before the listener runs, so the row shows the new
                    // value while the listener disables it until the registrar call returns.
                    switchSetting.setChecked(newState);
                    switchSetting.getListener().onCheckedChanged(newState);
                    fragment.adapter.notifyDataSetChanged();
                }
                break;

            case PUSH_LOOSE:
            case PUSH_WIN:
            case PUSH_OUTBID:
            case PUSH_COUPON_CREATE:
            case PUSH_COUPON_EXPIRE:
            case PUSH_AUCTION_NEAR_END:
            case PUSH_INFO:
                CheckboxSetting checkboxSetting = (CheckboxSetting) item;
                // Topic checkboxes are disabled while the master switch is off, which is why the
                // hint points there.
                if (checkboxSetting.isEnabled()) {
                    boolean newState = !checkboxSetting.isChecked();
                    checkboxSetting.setChecked(newState);
                    checkboxSetting.getListener().onCheckedChanged(newState);
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(
                            fragment.activity,
                            R.string.turnOnAllPushNotificationsInfo,
                            Toast.LENGTH_LONG
                    ).show();
                }
                break;
        }
    }
}
