/*
 * Forwards taps on the whole notification bar to the bar's listener, and does nothing while no
 * listener is set.
 */
package pl.ixdavia.android.buyers.home.notifications;

import android.view.View;

final class BarClickListener implements View.OnClickListener {

    final NotificationBar bar;

    BarClickListener(final NotificationBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onClick(final View v) {
        if (bar.listener != null) {
            bar.listener.onClick();
        }
    }
}
