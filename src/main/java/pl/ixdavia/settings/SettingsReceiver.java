/*
 * Reacts to the two broadcasts SettingsFragment registers for. A login broadcast rebuilds the
 * settings items, and a push-registration broadcast syncs the push switch again.
 */
package pl.ixdavia.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SettingsReceiver extends BroadcastReceiver {
    final SettingsFragment settingsFragment;

    SettingsReceiver(final SettingsFragment fragment) {
        settingsFragment = fragment;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {

        if (intent.getAction().equals("pl.ixdavia.login.LOGIN_RECEIVER")) {
            // The adapter is null until the fragment's view is created, so a login broadcast
            // before then is ignored. onCreateView builds its items later from the current state.
            if (settingsFragment.adapter != null) {
                settingsFragment.adapter.setItems(settingsFragment
                        .buildSettingsItems());
            }
        } else if (intent
                .getAction()
                .equals("pl.ixdavia.comm.MobiusSessionHandler.GCM_REGISTRATION_COMPLETED_RECEIVER")) {
            settingsFragment.refreshPushSwitch();
        }
    }
}
