/*
 * Runs on the loader's handler thread to switch the loader's view animator to a given child with a
 * forward transition. finishLoading posts it with child 0 after a load, or child 2 after an I/O
 * failure.
 */
package pl.ixdavia.categories;

import pl.ixdavia.android.buyers.common.ui.animation.TransitionDirection;

final class AnimateChildRunnable implements Runnable {
    final CategoryLoader loader;
    final int displayedChild;

    AnimateChildRunnable(CategoryLoader loader, int displayedChild) {
        this.loader = loader;
        this.displayedChild = displayedChild;
    }

    @Override
    public final void run() {
        if (loader.animator != null) {
            loader.animator.setDisplayedChildWithType(displayedChild, TransitionDirection.FORWARD);
        }
    }
}
