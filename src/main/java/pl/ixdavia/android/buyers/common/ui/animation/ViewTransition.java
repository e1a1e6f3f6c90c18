/*
 * Base for a one-shot switch between two views. create picks the subclass and stores the
 * direction. start stores the views and posts a TransitionRunnable to the current view, which
 * later calls runForward or runBackward.
 */
package pl.ixdavia.android.buyers.common.ui.animation;

import android.view.View;

public abstract class ViewTransition {
    View currentView;
    View nextView;
    int direction;

    public static ViewTransition create(int type, int direction) {
        ViewTransition transition = null;
        // Only SLIDE yields a slide; every other type falls back to a flip.
        if (type == TransitionType.SLIDE) {
            transition = new SlideTransition();
        }
        if (transition == null) {
            transition = new FlipTransition();
        }
        transition.direction = direction;
        return transition;
    }

    public final void start(View currentView, View nextView) {
        this.currentView = currentView;
        this.nextView = nextView;
        // The step runs on a later pass of the message queue, not inside start. currentView must
        // not be null, because post is called on it.
        currentView.post(new TransitionRunnable(this));
    }

    protected final View getCurrentView() {
        return currentView;
    }

    protected final View getNextView() {
        return nextView;
    }

    protected abstract void runForward();

    protected abstract void runBackward();
}
