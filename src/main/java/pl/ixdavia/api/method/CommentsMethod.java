/*
 * Shared base for comment-list methods. It types the result as user comment results and exposes
 * the offset, comment source and comment type read from the input, which subclasses pass on to the
 * service.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.annotations.LogInRequired;
import pl.ixdavia.api.input.CommentSource;
import pl.ixdavia.api.input.CommentsInput;
import pl.ixdavia.api.model.CommentType;
import pl.ixdavia.api.model.UserCommentsResults;

/** Holds common comments fields */
@LogInRequired
public abstract class CommentsMethod<T extends CommentsInput> extends InputMethod<UserCommentsResults, T> {

    public final int getOffset() {
        return input.getOffset();
    }

    public final CommentSource getCommentSource() {
        return input.getCommentSource();
    }

    public final CommentType getCommentType() {
        return input.getCommentType();
    }
}
