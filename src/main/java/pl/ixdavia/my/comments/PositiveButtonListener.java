/*
 * Click handler for the positive tab: it selects the button, shows the positive adapter and tracks
 * the view. No load is started here, because the fragment already reloads positive comments in
 * onCreate.
 */
package pl.ixdavia.my.comments;

import android.view.View;
import android.widget.Button;

import pl.ixdavia.api.model.CommentType;
import pl.ixdavia.my.tracking.FeedbackTracker;

final class PositiveButtonListener implements View.OnClickListener {

    final UserCommentsFragment fragment;
    final Button button;

    PositiveButtonListener(UserCommentsFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        fragment.buttonGroup.selectView(button);
        fragment.showCommentType(CommentType.POSITIVE);
        FeedbackTracker.trackFeedback(fragment.commentType, fragment.commentSource);
    }
}
