/*
 * Sets the fragment's snackbar field to null whenever the snackbar this callback is attached to is
 * dismissed, reaching the fragment through the receiver.
 */
package com.dordarex.android.registration;

import android.support.design.widget.Snackbar;

final class SnackbarCallback extends Snackbar.Callback {
    final ConnectivityReceiver receiver;

    SnackbarCallback(ConnectivityReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onDismissed(Snackbar snackbar, int event) {
        receiver.fragment.snackbar = null;
    }
}
