/*
 * Slides views horizontally by one view width over 250 ms. Forward moves both views left, so the
 * next view enters from the right; backward mirrors this. The transition listens only to the
 * incoming view's animation and hides the outgoing view when that animation ends, unless it was
 * cancelled.
 */
package pl.ixdavia.android.buyers.common.ui.animation;

import android.animation.Animator;
import android.view.View;

public final class SlideTransition extends ViewTransition implements Animator.AnimatorListener {
    private boolean animating;

    @Override
    protected final void runForward() {
        slide(getCurrentView().getWidth());
    }

    @Override
    protected final void runBackward() {
        slide(-getCurrentView().getWidth());
    }

    private void slide(int x) {
        // Zero-length animations first snap the next view one width away and the current view to x
        // 0. This way each slide starts from the same place even if an earlier slide left the
        // views elsewhere. The listeners are cleared so these snaps do not touch the animating
        // flag.
        getNextView().animate().setDuration(0).x(x).setListener(null).start();
        getCurrentView().animate().setDuration(0).x(0).setListener(null).start();

        // The outgoing view gets no listener, so only the incoming view's animation decides when
        // the old view is hidden.
        getCurrentView().animate().setDuration(250).setListener(null).x(-x);

        getNextView().setVisibility(View.VISIBLE);
        getNextView().animate().setDuration(250).x(0).setListener(this);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // An Animator reports end after cancel, and cancel has already cleared the flag, so a
        // cancelled slide leaves the old view visible.
        if (animating) {
            animating = false;
            if (getCurrentView() != null) {
                getCurrentView().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        animating = true;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        animating = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
