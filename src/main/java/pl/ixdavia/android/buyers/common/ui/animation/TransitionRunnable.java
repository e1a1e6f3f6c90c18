/*
 * Once posted to the current view, runs a transition's forward or backward step using the views
 * and direction stored on that transition.
 */
package pl.ixdavia.android.buyers.common.ui.animation;

final class TransitionRunnable implements Runnable {
    final ViewTransition transition;

    TransitionRunnable(ViewTransition transition) {
        this.transition = transition;
    }

    @Override
    public final void run() {
        // Does nothing if either view is null, for example when the target index has no child.
        if (transition.currentView != null && transition.nextView != null) {
            if (transition.direction == TransitionDirection.FORWARD) {
                transition.runForward();
            } else if (transition.direction == TransitionDirection.BACKWARD) {
                transition.runBackward();
            }
        }
    }
}
