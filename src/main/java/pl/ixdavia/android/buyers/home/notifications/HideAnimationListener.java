/*
 * Finishes a dismiss collapse: it clears the bar's animating flag so a later dismiss can animate
 * again, and sets the bar to GONE so its zero-height space drops out of layout.
 */
package pl.ixdavia.android.buyers.home.notifications;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {

    final NotificationBar bar;

    HideAnimationListener(final NotificationBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        bar.animating = false;
        bar.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }
}
