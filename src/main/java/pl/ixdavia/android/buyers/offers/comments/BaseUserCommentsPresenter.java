/*
 * Paged comment source that receives API results, appends their comments to the held elements and
 * tracks whether the server has more to give. Subclasses issue the requests using getCommentSource
 * and getCommentType and register this object as the callback. Both error callbacks end in
 * notifyError, whatever the exception.
 */
package pl.ixdavia.android.buyers.offers.comments;

import android.content.Context;

import pl.ixdavia.android.common.base.PagedDataSource;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.input.CommentSource;
import pl.ixdavia.api.model.CommentType;
import pl.ixdavia.api.model.UserCommentsResults;

public abstract class BaseUserCommentsPresenter extends PagedDataSource implements SuccessCallback {

    private final CommentSource commentSource;
    private final CommentType commentType;

    private boolean hasMore = true;

    public BaseUserCommentsPresenter(Context context, CommentSource commentSource,
                                     CommentType commentType) {
        super(context);
        this.commentSource = commentSource;
        this.commentType = commentType;
    }

    /**
     * Appends without calling notifyPageLoaded, unlike onSuccess.
     */
    @Override
    public final void onData(Object result) {
        appendResults((UserCommentsResults) result);
    }

    @Override
    public final void onSuccess(Object result) {
        final UserCommentsResults comments = (UserCommentsResults) result;
        appendResults(comments);
        notifyPageLoaded(comments);
    }

    @Override
    public final void onServerError(final ServerException exception) {
        notifyError();
    }

    @Override
    public final void onApiError(final AllegroApiException exception) {
        notifyError();
    }

    private void appendResults(final UserCommentsResults result) {
        addElements(result.getComments());
        // Compares what is held with the server's total. With a count of 25, a first page of 10
        // leaves hasMore true, and once 25 are held it turns false.
        hasMore = getElements().size() < result.getCount();
    }

    /**
     * Reports hasMore, which starts true before any result and stays true until the held elements
     * reach the server's count.
     */
    @Override
    public final boolean isLoading() {
        return hasMore;
    }

    protected final CommentSource getCommentSource() {
        return commentSource;
    }

    protected final CommentType getCommentType() {
        return commentType;
    }
}
