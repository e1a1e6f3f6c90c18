/*
 * A dialog button action that opens the system device information settings screen, using the
 * activity held by the Samsung S5 banner's factory.
 */
package pl.ixdavia.android.buyers.home.notifications.banners;

import android.content.Intent;

final class OpenDeviceSettingsAction implements Runnable {

    final SamsungS5Callbacks callbacks;

    OpenDeviceSettingsAction(final SamsungS5Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        callbacks.factory.activity.startActivity(new Intent(android.provider.Settings.ACTION_DEVICE_INFO_SETTINGS));
    }
}
