/*
 * Click handler for the negative tab of a UserCommentsFragment: it selects the button, loads
 * negative comments on first selection, switches the list to them and records the view for
 * tracking.
 */
package pl.ixdavia.my.comments;

import android.view.View;
import android.widget.Button;

import pl.ixdavia.api.model.CommentType;
import pl.ixdavia.my.tracking.FeedbackTracker;

final class NegativeButtonListener implements View.OnClickListener {

    final UserCommentsFragment fragment;
    final Button button;

    NegativeButtonListener(UserCommentsFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        fragment.buttonGroup.selectView(button);
        // Negative comments are only fetched the first time this tab is selected
        if (!fragment.negativeLoaded) {
            fragment.negativeLoader.reload();
            fragment.negativeLoaded = true;
        }
        fragment.showCommentType(CommentType.NEGATIVE);
        // Tracking runs after showCommentType, so it reports the newly shown type.
        FeedbackTracker.trackFeedback(fragment.commentType, fragment.commentSource);
    }
}
