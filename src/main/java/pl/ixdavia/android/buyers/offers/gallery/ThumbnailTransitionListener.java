/*
 * Transition listener that finishes ThumbnailHandler's hand-off when the enter transition ends. If
 * the page is already ready it removes the thumbnail; otherwise it marks the transition done for
 * onPageReady.
 */
package pl.ixdavia.android.buyers.offers.gallery;

import android.annotation.TargetApi;
import android.transition.Transition;

@TargetApi(19)
final class ThumbnailTransitionListener implements Transition.TransitionListener {

    final ThumbnailHandler owner;

    private ThumbnailTransitionListener(ThumbnailHandler owner) {
        this.owner = owner;
    }

    /**
     * Delegates to the private constructor and ignores the byte argument.
     */
    ThumbnailTransitionListener(ThumbnailHandler owner, byte unused) {
        this(owner);
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        if (owner.pendingHide) {
            owner.removeThumbnail();
        } else {
            owner.transitionDone = true;
        }
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
