/*
 * Concrete comment adapter over a UserCommentsLoader. It casts each row's holder and item back to
 * CommentViewHolder and Comment and passes them to the shared binder.
 */
package pl.ixdavia.android.buyers.offers.comments;

import android.content.Context;

import pl.ixdavia.api.input.CommentSource;
import pl.ixdavia.api.model.Comment;

public final class CommentsAdapter extends BaseCommentsAdapter {

    @Override
    protected final void bindViewHolder(
            final Object viewHolderObject,
            final Object item,
            final int position) {
        // Holders come from createViewHolder, so this cast matches.
        CommentViewHolder viewHolder = (CommentViewHolder) viewHolderObject;
        Comment comment = (Comment) item;
        binder.bind(viewHolder, comment);
    }

    public CommentsAdapter(Context context, UserCommentsLoader presenter,
                           CommentSource commentSource) {
        super(context, presenter, commentSource);
    }

}
