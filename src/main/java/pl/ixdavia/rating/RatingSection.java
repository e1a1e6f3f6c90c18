package pl.ixdavia.rating;

import android.content.Context;

import pl.ixdavia.android.buyers.offers.comments.CommentsAdapter;
import pl.ixdavia.android.buyers.offers.comments.UserCommentsLoader;
import pl.ixdavia.api.input.CommentSource;
import pl.ixdavia.api.model.CommentType;

/**
 * The comments of one type (positive, neutral or negative) that a seller received: their loader
 * and the adapter that shows what it loaded. A screen keeps it across configuration changes.
 */
public class RatingSection {

    private final UserCommentsLoader loader;
    private final CommentsAdapter adapter;
    private boolean loaded;

    public RatingSection(Context context, String userId, CommentType type) {
        loader = new UserCommentsLoader(context, CommentSource.RECEIVED, type, userId);
        adapter = new CommentsAdapter(context, loader, CommentSource.RECEIVED);
    }

    public CommentsAdapter getAdapter() {
        return adapter;
    }

    /** Loads the first page, once. */
    public void load() {
        if (!loaded) {
            loaded = true;
            loader.reload();
        }
    }
}
