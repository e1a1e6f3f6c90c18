/*
 * Callback invoked with the comment form once it has been fetched.
 */
package pl.ixdavia.my.comments;

import pl.ixdavia.api.model.CommentsForm;

interface CommentFormObserver {
    void onFormLoaded(CommentsForm commentsForm);
}
