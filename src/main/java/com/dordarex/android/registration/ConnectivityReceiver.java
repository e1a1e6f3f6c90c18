/*
 * Reacts to each connectivity broadcast by switching the registration form between two states.
 * When the fragment's ConnectivityChecker reports a connection, it dismisses any no-connection
 * snackbar and shows the submit control. Otherwise it shows an indefinite snackbar and hides
 * submit. The snackbar reference lives on the fragment, and SnackbarCallback clears it on
 * dismissal.
 */
package com.dordarex.android.registration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.dordarex.android.registration.validation.ConnectivityChecker;

final class ConnectivityReceiver extends BroadcastReceiver {

    final RegistrationFragment fragment;

    ConnectivityReceiver(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final ConnectivityChecker connectivityChecker = fragment.connectivityChecker;
        if (connectivityChecker.isConnected(fragment.getActivity())) {
            if (fragment.snackbar != null) {
                fragment.snackbar.dismiss();
            }
            fragment.regulationsField.setSubmitVisibility(View.VISIBLE);
        } else {
            // LENGTH_INDEFINITE keeps the message on screen until a later connected broadcast
            // dismisses it.
            fragment.snackbar = Snackbar.make(fragment.getView(), ResourceStrings.noConnectionMessage,
                    Snackbar.LENGTH_INDEFINITE)
                    .setCallback(new SnackbarCallback(this));
            fragment.snackbar.show();
            fragment.regulationsField.setSubmitVisibility(View.GONE);
        }
    }
}
