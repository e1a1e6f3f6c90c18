/*
 * Adapter for a comment list, built from a CommentsLoader and a CommentSource; it only supplies
 * row binding, handing each holder and comment to the inherited binder.
 */
package pl.ixdavia.my.comments;

import android.app.Activity;

import pl.ixdavia.android.buyers.offers.comments.BaseCommentsAdapter;
import pl.ixdavia.android.buyers.offers.comments.CommentViewHolder;
import pl.ixdavia.api.input.CommentSource;
import pl.ixdavia.api.model.Comment;

public final class CommentsListAdapter extends BaseCommentsAdapter {

    @Override
    protected void bindViewHolder(Object holder, Object item, int position) {
        // The casts assume the base class creates CommentViewHolder rows and feeds Comment items;
        // any other type throws ClassCastException.
        CommentViewHolder commentHolder = (CommentViewHolder) holder;
        Comment comment = (Comment) item;
        binder.bind(commentHolder, comment);
    }

    public CommentsListAdapter(Activity context, CommentsLoader loader, CommentSource commentSource) {
        super(context, loader, commentSource);
    }

}
