package pl.ixdavia.android.buyers.offers.dialog;

import android.view.View;

final class ShowNextStateRunnable implements Runnable {
    final BuyNowDialogActivity activity;
    final boolean visible;

     ShowNextStateRunnable( BuyNowDialogActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    /**
     * When visible, the dialog is refreshed before the bottom animator shows and advances one child.
     * Otherwise the animator is hidden completely.
     */
    @Override
    public final void run() {
        if (visible) {
            activity.updateDialog();
            activity.bottomAnimator.setVisibility(View.VISIBLE);
            activity.bottomAnimator.showNext();
        } else {
            activity.bottomAnimator.setVisibility(View.GONE);
        }
    }
}
