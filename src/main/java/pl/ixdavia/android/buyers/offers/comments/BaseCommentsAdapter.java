/*
 * Base list adapter for comment rows, which passes the comments error string to the parent
 * adapter. Each row inflates the comment layout, and one CommentViewBinder, made from the
 * constructor's context and comment source, builds the row's holder and later fills it.
 */
package pl.ixdavia.android.buyers.offers.comments;

import android.content.Context;
import android.view.View;

import pl.ixdavia.android.buyers.offers.LayoutRes;
import pl.ixdavia.android.buyers.offers.PendingBaseAdapter;
import pl.ixdavia.android.buyers.offers.StringRes;
import pl.ixdavia.api.input.CommentSource;

public abstract class BaseCommentsAdapter extends PendingBaseAdapter {
    protected final CommentViewBinder binder;

    @Override
    protected final Object createViewHolder(final int position, final View view) {
        return binder.createHolder(view);
    }

    public BaseCommentsAdapter(final Context context, final BaseUserCommentsPresenter presenter,
            final CommentSource commentSource) {
        super(context, presenter, StringRes.ERROR_COMMENTS);
        this.binder = new CommentViewBinder(context, commentSource);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids, so the position itself serves as the id.
        return position;
    }

    @Override
    protected final int getItemLayoutResource() {
        return LayoutRes.COMMENT;
    }
}
