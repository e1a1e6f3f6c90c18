/*
 * Passes every rating change of an area's star bar to the controller, which then shows or hides
 * that area's reason group for the new value.
 */
package pl.ixdavia.my.comments;

import android.widget.RatingBar;

final class RatingChangeForwarder implements RatingBar.OnRatingBarChangeListener {
    final GiveCommentController controller;

    RatingChangeForwarder(GiveCommentController controller) {
        this.controller = controller;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        this.controller.onRatingChanged(ratingBar, rating, fromUser);
    }
}
