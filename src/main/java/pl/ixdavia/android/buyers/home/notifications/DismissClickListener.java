/*
 * Handles the dismiss button: it starts at most one collapse of the bar, guarded by the shared
 * animating flag, and notifies the bar's listener even when a collapse is already running.
 */
package pl.ixdavia.android.buyers.home.notifications;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    final NotificationBar bar;

    DismissClickListener(final NotificationBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onClick(final View v) {
        // HideAnimationListener clears the flag when the collapse ends, so taps during the
        // animation do not restart it.
        if (!bar.animating) {
            bar.animating = true;
            CollapseAnimation animation = new CollapseAnimation(bar);
            animation.setAnimationListener(new HideAnimationListener(bar));
            animation.startOnView();
        }
        if (bar.listener != null) {
            bar.listener.onDismiss();
        }
    }
}
