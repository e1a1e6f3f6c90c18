/*
 * Loads a user's comments of one fixed type and source through the API client. Each reload builds
 * a CommentListMethod whose results come back to this loader, set as the method's callback.
 */
package pl.ixdavia.my.comments;

import android.content.Context;

import pl.ixdavia.android.buyers.offers.comments.BaseUserCommentsPresenter;
import pl.ixdavia.api.input.CommentSource;
import pl.ixdavia.api.input.CommentsInput;
import pl.ixdavia.api.method.CommentListMethod;
import pl.ixdavia.api.model.CommentType;

public final class CommentsLoader extends BaseUserCommentsPresenter {

    public CommentsLoader(Context context, CommentSource commentSource, CommentType commentType) {
        super(context, commentSource, commentType);
    }

    @Override
    public void reload() {
        // Each call builds a fresh request from the current limit, source, type and page index, so
        // the page index in effect when reload runs decides which page is fetched.
        CommentListMethod method = new CommentListMethod();
        CommentsInput input = new CommentsInput(getLimit());
        input.setCommentSource(getCommentSource());
        input.setCommentType(getCommentType());
        input.setPage(getPageIndex());
        method.setInput(input);
        method.setCallback(this);
        getApiClient().execute(method);
    }
}
