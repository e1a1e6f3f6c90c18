/*
 * Handles the reply to the comment-form request. On success the form goes to setCommentForm, which
 * also updates the send button, then to the form observer, and the rating animator switches to
 * child 1. Every failure switches it to child 2. Only a non-I/O server error attaches
 * FinishActivityTask to its dialog, so dismissing that dialog closes the activity.
 */
package pl.ixdavia.my.comments;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.CommentsForm;

final class CommentFormCallback implements SuccessCallback {
    final GiveCommentController controller;

    CommentFormCallback(GiveCommentController controller) {
        this.controller = controller;
    }

    @Override
    public final void onSuccess(Object apiOutput) {
        CommentsForm form = (CommentsForm) apiOutput;
        this.controller.setCommentForm(form);
        this.controller.formListener.onFormLoaded(form);
        this.controller.showRatingState(1);
    }

    @Override
    public final void onServerError(ServerException exception) {
        if (exception.isIOException()) {
            this.controller.showRatingState(2);
            new DialogHelper(this.controller.activity, this.controller.handler).showDefaultWarning();
            return;
        }
        this.controller.showRatingState(2);
        new DialogHelper(this.controller.activity, this.controller.handler).showDefaultErrorWithAction(new FinishActivityTask(this));
    }

    @Override
    public final void onApiError(AllegroApiException error) {
        this.controller.showRatingState(2);
    }
}
