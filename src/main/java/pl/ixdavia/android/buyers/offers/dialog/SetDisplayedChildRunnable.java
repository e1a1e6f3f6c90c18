/*
 * Shows the same child index in both the content and footer animators so they stay in step;
 * updateAnimators posts 0 or 1.
 */
package pl.ixdavia.android.buyers.offers.dialog;

final class SetDisplayedChildRunnable implements Runnable {
    final TransactDialogActivity activity;
    final int index;

     SetDisplayedChildRunnable( TransactDialogActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void run() {
        activity.contentAnimator.setDisplayedChild(index);
        activity.footerAnimator.setDisplayedChild(index);
    }
}
