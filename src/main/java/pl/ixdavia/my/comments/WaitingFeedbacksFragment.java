/*
 * List of comments awaiting the user, retained across configuration changes, whose loader and
 * adapter are created in onCreate and attached again to each new view. Clicking a row hands its
 * WaitingComment to the hosting activity, which must implement WaitingCommentListener. reload
 * rebuilds the loader and adapter, so the list starts over from empty rather than refreshing pages
 * in place.
 */
package pl.ixdavia.my.comments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cz.aukro.R;

import pl.ixdavia.BaseListFragment;
import pl.ixdavia.api.model.WaitingComment;
import pl.ixdavia.TrackingScreen;
import pl.ixdavia.my.WaitingCommentListener;
import pl.ixdavia.my.tracking.CategoryProvider;
import pl.ixdavia.my.tracking.MyAllegroTracker;

public final class WaitingFeedbacksFragment extends BaseListFragment implements CategoryProvider {

    private WaitingCommentsLoader commentsLoader;
    private WaitingCommentsAdapter feedbackAdapter;
    private Activity activity;

    private WaitingCommentListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retention keeps the loader and adapter alive, so onCreate and the first fetch run once
        // per instance.
        setRetainInstance(true);
        setUpList();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyAllegroTracker.trackCategory(this);
    }

    private void setUpList() {
        // Relies on the activity set by onAttach, which runs before onCreate.
        commentsLoader = new WaitingCommentsLoader(activity.getApplicationContext());
        feedbackAdapter = new WaitingCommentsAdapter(activity, commentsLoader);
        setListAdapter(feedbackAdapter);
        commentsLoader.reload();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The cast throws ClassCastException unless the activity implements
        // WaitingCommentListener.
        listener = (WaitingCommentListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View toReturn = inflater.inflate(R.layout.waiting_feedbacks_fragment, container, false);
        // The retained adapter is set again on each new view.
        setListAdapter(feedbackAdapter);
        return toReturn;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        WaitingComment waitingFeedback = (WaitingComment) feedbackAdapter.getItem(position);
        if (listener != null) {
            listener.onWaitingCommentSelected(waitingFeedback);
        }
    }

    public void reload() {
        setUpList();
    }

    @Override
    public String getCategory() {
        return TrackingScreen.MY_ALLEGRO_FEEDBACK_ADD.toString();
    }
}
