/*
 * Waits for connectivity broadcasts after a failed birth-date request and, once the device is
 * online, makes BirthDateValidator resend its last stored date.
 */
package com.dordarex.android.registration.validation2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dordarex.android.registration.validation.ConnectivityChecker;

final class ConnectivityReceiver extends BroadcastReceiver {

    final BirthDateValidator validator;

    ConnectivityReceiver(BirthDateValidator validator) {
        this.validator = validator;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts with no intent or no extras are ignored.
        if (intent == null || intent.getExtras() == null) {
            return;
        }

        new ConnectivityChecker();
        boolean isConnected = ConnectivityChecker.isConnected(context);
        // While still offline nothing happens, and the receiver stays registered until
        // verifyBirthDate unregisters it.
        if (isConnected) {
            validator.verifyBirthDate(validator.birthDate);
        }

    }
}
