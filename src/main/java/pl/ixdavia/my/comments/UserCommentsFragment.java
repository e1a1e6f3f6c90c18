/*
 * Tabbed list of a user's comments for one CommentSource, with one loader and adapter per comment
 * type sharing a single list view. onCreate builds all three pairs but loads only positive
 * comments; the tab listeners load neutral and negative comments on first selection and swap the
 * list adapter through showCommentType. The instance is retained across configuration changes, so
 * loaders, adapters and the chosen type outlive the view, and onCreateView binds the new buttons
 * and restores the selected tab.
 */
package pl.ixdavia.my.comments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cz.aukro.R;

import pl.ixdavia.BaseListFragment;
import pl.ixdavia.android.buyers.common.ui.SelectionGroup;
import pl.ixdavia.android.buyers.offers.comments.BaseCommentsAdapter;
import pl.ixdavia.api.input.CommentSource;
import pl.ixdavia.api.model.CommentType;
import pl.ixdavia.my.tracking.FeedbackTracker;

public final class UserCommentsFragment extends BaseListFragment {
    private Activity activity;

    private CommentsLoader positiveLoader;
    /**
     * Package-visible so the tab listeners can reload them; neutralLoaded and negativeLoaded
     * record that they have been.
     */
    CommentsLoader neutralLoader;
    CommentsLoader negativeLoader;

    private BaseCommentsAdapter positiveAdapter;
    private BaseCommentsAdapter neutralAdapter;
    private BaseCommentsAdapter negativeAdapter;

    CommentSource commentSource;

    SelectionGroup buttonGroup;
    /**
     * Type currently shown; null until showCommentType first runs.
     */
    CommentType commentType;

    boolean neutralLoaded;
    boolean negativeLoaded;

    public void setCommentSource(CommentSource commentSource) {
        this.commentSource = commentSource;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps loaders, adapters and loaded flags when the activity is
        // recreated, so the data is not fetched again.
        setRetainInstance(true);

        if (savedInstanceState != null) {
            // Restored before the loaders are built, since each loader and adapter captures the
            // source.
            commentSource = (CommentSource) savedInstanceState.getSerializable("commentSource");
        }

        buttonGroup = new SelectionGroup();

        // Uses the activity from onAttach, which runs before onCreate.
        positiveLoader = new CommentsLoader(activity, commentSource, CommentType.POSITIVE);
        positiveAdapter = new CommentsListAdapter(activity, positiveLoader, commentSource);

        neutralLoader = new CommentsLoader(activity, commentSource, CommentType.NEUTRAL);
        neutralAdapter = new CommentsListAdapter(activity, neutralLoader, commentSource);

        negativeLoader = new CommentsLoader(activity, commentSource, CommentType.NEGATIVE);
        negativeAdapter = new CommentsListAdapter(activity, negativeLoader, commentSource);

        if (this.commentType != null) {
            showCommentType(commentType);
        }

        // Only positive comments load up front, matching the tab shown by default.
        positiveLoader.reload();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View toReturn = inflater.inflate(R.layout.user_comments_fragment, container, false);

        stopAdapter(positiveAdapter);
        stopAdapter(neutralAdapter);
        stopAdapter(negativeAdapter);

        Button positive = (Button) toReturn.findViewById(R.id.positive);
        positive.setOnClickListener(new PositiveButtonListener(this, positive));
        Button neutral = (Button) toReturn.findViewById(R.id.neutral);
        neutral.setOnClickListener(new NeutralButtonListener(this, neutral));
        Button negative = (Button) toReturn.findViewById(R.id.negative);
        negative.setOnClickListener(new NegativeButtonListener(this, negative));
        // The group may still hold buttons from an earlier view of this retained instance, so it
        // is cleared before the new buttons are added.
        buttonGroup.clear();
        buttonGroup.add(positive);
        buttonGroup.add(neutral);
        buttonGroup.add(negative);

        // With no type chosen yet, the positive tab is selected; otherwise the group reapplies its
        // kept selection and the earlier type is shown again.
        if (commentType == null) {
            buttonGroup.selectView(positive);
            showCommentType(CommentType.POSITIVE);
        } else {
            buttonGroup.refreshSelection();
            showCommentType(this.commentType);
        }

        return toReturn;
    }

    private static void stopAdapter(BaseCommentsAdapter adapter) {
        if (adapter != null) {
            adapter.requestPendingLayout();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreateView has set commentType by now, so the shown type is reported along with the
        // source.
        FeedbackTracker.trackFeedback(commentType, commentSource);
    }

    /**
     * Any other type leaves the current adapter in place but is still recorded as the current
     * type.
     */
    void showCommentType(CommentType commentType) {
        switch (commentType) {
            case POSITIVE:
                setListAdapter(positiveAdapter);
                break;
            case NEUTRAL:
                setListAdapter(neutralAdapter);
                break;
            case NEGATIVE:
                setListAdapter(negativeAdapter);
                break;
            default:
                break;
        }
        this.commentType = commentType;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the source is saved; the shown type and loaded flags are kept only while the
        // instance itself is retained.
        outState.putSerializable("commentSource", commentSource);
    }

}
