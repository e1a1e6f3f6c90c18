/*
 * Retry action for the rating section: switches the rating animator to child 0 and requests the
 * comment form again.
 */
package pl.ixdavia.my.comments;

import android.view.View;

final class FetchFormClickListener implements View.OnClickListener {
    final GiveCommentController controller;

    FetchFormClickListener(GiveCommentController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        this.controller.showRatingState(0);
        this.controller.loadCommentForm();
    }
}
