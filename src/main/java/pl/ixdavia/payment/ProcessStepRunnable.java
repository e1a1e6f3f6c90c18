package pl.ixdavia.payment;

import android.widget.ViewAnimator;

/**
 * Shows a page of the checkout's steps (0 loading, 1 form, 2 sending, 3 payment page, 4 summary).
 */
final class ProcessStepRunnable implements Runnable {

    private final PaymentHDActivity activity;
    private final ViewAnimator animator;
    private final int page;

    ProcessStepRunnable(PaymentHDActivity activity, ViewAnimator animator, int page) {
        this.activity = activity;
        this.animator = animator;
        this.page = page;
    }

    @Override
    public void run() {
        animator.setDisplayedChild(page);
    }
}
