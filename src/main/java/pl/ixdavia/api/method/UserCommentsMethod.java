/*
 * Lists one user's comments, passing the user id, the offset and the API values of comment source
 * and type taken from the shared comment getters.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.input.UserCommentsInput;
import pl.ixdavia.api.interfaces.CommentInterface;

/**
 * Retrieves list of comments of a given user.
 */
public final class UserCommentsMethod extends CommentsMethod {

    @SuppressWarnings("unchecked")
    @Override
    protected final Object runMethod() {
        CommentInterface service = getService(CommentInterface.class);

        return service.getUserComments(((UserCommentsInput) input).getUserId(), getCommentSource().getApiValue(), getOffset(),
                getCommentType().getApiValue());
    }
}
