/*
 * When visible is true, shows child 1 of the buy-now activity's top animator. Otherwise it hides
 * the animator with GONE, so the animator takes no layout space.
 */
package pl.ixdavia.android.buyers.offers.dialog;

import android.view.View;

final class ShowStateRunnable implements Runnable {
    final BuyNowDialogActivity activity;
    final boolean visible;

    ShowStateRunnable( BuyNowDialogActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public final void run() {
        if (visible) {
            activity.topAnimator.setDisplayedChild(1);
        } else {
            activity.topAnimator.setVisibility(View.GONE);
        }
    }
}
