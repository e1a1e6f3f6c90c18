/*
 * Refreshes the push settings screen whenever the registration-completed broadcast arrives.
 * PushSettingsFragment registers it in onAttach and unregisters it in onDetach.
 */
package pl.ixdavia.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PushReceiver extends BroadcastReceiver {

    final PushSettingsFragment fragment;

    PushReceiver(PushSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.refresh();
    }
}
