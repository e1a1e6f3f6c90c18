/*
 * Fetches the logged-in user's comments from the comment service, passing the API values of the
 * comment source and type together with the offset kept by CommentsMethod.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.annotations.LogInRequired;
import pl.ixdavia.api.interfaces.CommentInterface;

/**
 * Returns comments list.
 */
@LogInRequired
public final class CommentListMethod extends CommentsMethod {

    @Override
    protected final Object runMethod() {
        final CommentInterface commentInterface = getService(CommentInterface.class);
        return commentInterface
          .getLoggedUserComments(getCommentSource().getApiValue(), getOffset(), getCommentType().getApiValue());
    }
}
