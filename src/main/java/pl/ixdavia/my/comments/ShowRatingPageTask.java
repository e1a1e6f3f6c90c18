/*
 * Switches the rating animator to the given child on the handler's thread. It looks the animator
 * up only when it runs, so rootView must be set by then.
 */
package pl.ixdavia.my.comments;

import android.widget.ViewAnimator;

import cz.aukro.R;

final class ShowRatingPageTask implements Runnable {
    final GiveCommentController controller;
    final int displayedChild;

    ShowRatingPageTask(GiveCommentController controller, int displayedChild) {
        this.controller = controller;
        this.displayedChild = displayedChild;
    }

    @Override
    public final void run() {
        ViewAnimator ratingAnimator = (ViewAnimator) this.controller.rootView.findViewById(R.id.ratingLayoutAnimator);
        ratingAnimator.setDisplayedChild(this.displayedChild);
    }
}
