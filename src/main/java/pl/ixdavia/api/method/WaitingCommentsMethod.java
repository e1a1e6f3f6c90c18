/*
 * Lists waiting comments page by page, passing the input's offset and limit to the comment
 * service; the class is marked as requiring a logged-in user.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.annotations.LogInRequired;
import pl.ixdavia.api.input.WaitingCommentsInput;
import pl.ixdavia.api.interfaces.CommentInterface;

/**
 * Retrieves waiting comments of a logged user with pagination.
 */
@LogInRequired
public final class WaitingCommentsMethod extends InputMethod {

    @Override
    protected final Object runMethod() {
        CommentInterface service = getService(CommentInterface.class);

        return service.getWaitingComments(((WaitingCommentsInput) input).getOffset(),
                ((WaitingCommentsInput) input).getLimit());
    }
}
