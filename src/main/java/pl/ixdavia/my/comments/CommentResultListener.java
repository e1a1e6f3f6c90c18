/*
 * Callback reporting that a comment was submitted, passing the type of comment given.
 */
package pl.ixdavia.my.comments;

import pl.ixdavia.api.model.CommentType;

public interface CommentResultListener {
    public void onCommentGiven(CommentType commentType);
}
