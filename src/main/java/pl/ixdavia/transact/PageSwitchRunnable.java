/*
 * Switches the dialog's ViewAnimator to one page when posted. It skips the switch for an activity
 * that is already closing.
 */
package pl.ixdavia.transact;

import android.widget.ViewAnimator;

/**
 * Shows one page of the dialog's animator (0 the form, 1 the result).
 */
class PageSwitchRunnable implements Runnable {

    private final TransactDialogActivity activity;
    private final ViewAnimator animator;
    private final int page;

    PageSwitchRunnable(TransactDialogActivity activity, ViewAnimator animator, int page) {
        this.activity = activity;
        this.animator = animator;
        this.page = page;
    }

    @Override
    public void run() {
        // A page change posted earlier may run after the dialog began finishing; then it does
        // nothing.
        if (!activity.isFinishing()) {
            animator.setDisplayedChild(page);
        }
    }
}
