/*
 * Adapter for the comments the user still has to give, built on a paged list adapter fed by a
 * WaitingCommentsLoader. Each row shows the offer title, and an empty list shows the
 * noWaitingFeedbacks text.
 */
package pl.ixdavia.my.comments;

import android.app.Activity;
import android.view.View;

import cz.aukro.R;

import pl.ixdavia.android.buyers.listings.deprecated.PendingListAdapter;
import pl.ixdavia.api.model.WaitingComment;

public final class WaitingCommentsAdapter extends PendingListAdapter {

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay with an item across reloads.
        return position;
    }

    @Override
    protected int getItemLayoutRes(int showsWatched) {
        return R.layout.waiting_feedback_row;
    }

    @Override
    protected Object createHolder(int type, View view) {
        return new WaitingCommentViewHolder(view);
    }

    @Override
    protected void bindHolder(Object holder, Object item, int position) {
        WaitingCommentViewHolder viewHolder = (WaitingCommentViewHolder) holder;
        WaitingComment waitingFeedback = (WaitingComment) item;
        // A null item leaves the row's title as it was.
        if (waitingFeedback != null) {
            viewHolder.titleView.setText(waitingFeedback.getOfferTitle());
        }
    }

    public WaitingCommentsAdapter(Activity context, WaitingCommentsLoader loader) {
        super(context, loader, R.string.noWaitingFeedbacks);
    }

}
