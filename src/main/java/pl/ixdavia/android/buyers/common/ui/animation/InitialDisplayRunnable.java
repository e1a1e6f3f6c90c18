/*
 * ViewAnimator's constructors post this runnable. When it runs, it shows child 0 without
 * animation, unless a caller has already chosen a child and so cleared firstRun.
 */
package pl.ixdavia.android.buyers.common.ui.animation;

final class InitialDisplayRunnable implements Runnable {
    final ViewAnimator animator;

    InitialDisplayRunnable(ViewAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final void run() {
        if (animator.firstRun) {
            animator.setDisplayedChildAnimated(0, false);
        }
    }
}
