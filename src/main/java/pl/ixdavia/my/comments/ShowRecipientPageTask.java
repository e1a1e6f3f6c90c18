/*
 * Switches a recipient animator that was looked up earlier to the given child when the handler
 * runs it. The controller reference is kept but not used here.
 */
package pl.ixdavia.my.comments;

import android.widget.ViewAnimator;

final class ShowRecipientPageTask implements Runnable {
    final GiveCommentController controller;
    final ViewAnimator animator;
    final int displayedChild;

    ShowRecipientPageTask(GiveCommentController controller, ViewAnimator animator, int displayedChild) {
        this.controller = controller;
        this.animator = animator;
        this.displayedChild = displayedChild;
    }

    @Override
    public final void run() {
        this.animator.setDisplayedChild(this.displayedChild);
    }
}
