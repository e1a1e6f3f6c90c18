/*
 * Default form observer: stores the form on the controller directly, without updating the send
 * button. It then posts a FormLoadedTask so the rating views are built on the handler's thread.
 */
package pl.ixdavia.my.comments;

import pl.ixdavia.api.model.CommentsForm;

final class FormObserverAdapter implements CommentFormObserver {
    final GiveCommentController controller;

    FormObserverAdapter(GiveCommentController controller) {
        this.controller = controller;
    }

    @Override
    public final void onFormLoaded(CommentsForm form) {
        this.controller.commentForm = form;
        this.controller.handler.post(new FormLoadedTask(this, form));
    }
}
