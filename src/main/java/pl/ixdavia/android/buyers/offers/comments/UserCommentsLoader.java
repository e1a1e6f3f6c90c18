/*
 * Loader for one user's comments of one source and type. It sends a request for the current page
 * and receives the result through the inherited callbacks.
 */
package pl.ixdavia.android.buyers.offers.comments;

import android.content.Context;

import pl.ixdavia.api.input.CommentSource;
import pl.ixdavia.api.input.UserCommentsInput;
import pl.ixdavia.api.method.UserCommentsMethod;
import pl.ixdavia.api.model.CommentType;

public final class UserCommentsLoader extends BaseUserCommentsPresenter {
    private final String userId;

    public UserCommentsLoader(Context context, CommentSource commentSource,
                              CommentType commentType, String userId) {
        super(context, commentSource, commentType);
        this.userId = userId;
    }

    @Override
    public final void reload() {
        final UserCommentsMethod method = new UserCommentsMethod();
        final UserCommentsInput input = new UserCommentsInput(userId, getLimit());
        input.setCommentSource(getCommentSource());
        input.setCommentType(getCommentType());
        input.setPage(getPageIndex());
        method.setInput(input);
        method.setCallback(this);
        getApiClient().execute(method);
    }

}
