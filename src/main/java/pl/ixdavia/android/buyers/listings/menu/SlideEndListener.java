/*
 * Animator listener that completes a slide switch when the incoming panel's animation ends; start,
 * cancel and repeat events are ignored.
 */
package pl.ixdavia.android.buyers.listings.menu;

import android.animation.Animator;

final class SlideEndListener implements Animator.AnimatorListener {
    final SlideSwitcher switcher;

    private SlideEndListener(SlideSwitcher switcher) {
        this.switcher = switcher;
    }

    SlideEndListener(SlideSwitcher switcher, byte b) {
        this(switcher);
    }

    @Override
    public final void onAnimationStart(Animator animation) { }

    /**
     * The end of the animation hands control back to the switcher, which hides the old panel and
     * enables the list again.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        switcher.finishSwitch();
    }

    @Override
    public final void onAnimationCancel(Animator animation) { }

    @Override
    public final void onAnimationRepeat(Animator animation) { }
}
