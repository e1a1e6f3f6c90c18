/*
 * Form fragment for giving a comment, driving a GiveCommentController that owns the form view and
 * state. Offer and recipient identifiers must be set through the setters before the fragment is
 * created, because onCreate passes them into the controller's constructor. onSaveInstanceState
 * stores those identifiers plus the controller's form and recipient, and onCreate restores them
 * around the controller's creation. When a comment is given, the fragment hides progress, queues
 * the account screen for positive comments, and forwards the result to its hosting activity.
 */
package pl.ixdavia.my.comments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cz.aukro.R;

import pl.ixdavia.BaseFragment;
import pl.ixdavia.android.common.base.module.ModuleProvider;
import pl.ixdavia.api.model.CommentReceiverType;
import pl.ixdavia.api.model.CommentType;
import pl.ixdavia.api.model.CommentsForm;
import pl.ixdavia.api.model.User;
import pl.ixdavia.TrackingScreen;
import pl.ixdavia.my.tracking.CategoryProvider;
import pl.ixdavia.my.tracking.MyAllegroTracker;
import pl.ixdavia.routing.NavigationHandler;

public final class GiveCommentFragment extends BaseFragment implements CommentResultListener,
        CategoryProvider {

    /**
     * Created with the fragment, so it posts to the Looper of the thread that constructed it.
     */
    private Handler handler = new Handler();

    private CommentResultListener listener;

    /**
     * Set in onAttach and cleared in onDetach; ShowDialogRunnable reads it.
     */
    Activity activity;
    /**
     * Looked up in onCreate from the application's modules; ShowDialogRunnable uses it to open the
     * account screen.
     */
    NavigationHandler feedbackDialogs;

    private GiveCommentController presenter;

    private String offerId;
    private String offerName;
    private String recipientId;
    private CommentReceiverType receiverType;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("offerId", offerId);
        outState.putString("offerName", offerName);
        outState.putString("recipientId", recipientId);
        outState.putSerializable("commentReceiverType", receiverType);
        // The controller's form and recipient go under commentsForm and mobiusUser, the keys
        // onCreate reads back.
        outState.putSerializable("commentsForm", presenter.getCommentForm());
        outState.putSerializable("mobiusUser", presenter.getRecipient());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the activity stored by onAttach, which the fragment lifecycle runs before onCreate;
        // the Application must implement ModuleProvider.
        feedbackDialogs = ((ModuleProvider) activity.getApplication()).getModule(NavigationHandler.class);

        // The identifiers must be restored before the controller is built, since its constructor
        // takes them.
        if (savedInstanceState != null) {
            offerId = savedInstanceState.getString("offerId");
            offerName = savedInstanceState.getString("offerName");
            recipientId = savedInstanceState.getString("recipientId");
            receiverType = (CommentReceiverType) savedInstanceState.getSerializable("commentReceiverType");
        }
        presenter = new GiveCommentController(activity, handler, offerId, offerName, recipientId, receiverType, this);

        // Form and recipient are put back only after the controller exists, replacing whatever it
        // started with.
        if (savedInstanceState != null) {
            presenter.setRecipient((User) savedInstanceState.getSerializable("mobiusUser"));
            presenter.setCommentForm((CommentsForm) savedInstanceState.getSerializable("commentsForm"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyAllegroTracker.trackCategory(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The hosting activity must implement CommentResultListener, or this cast throws
        // ClassCastException.
        listener = (CommentResultListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View toReturn = inflater.inflate(R.layout.give_comment_fragment, container, false);
        presenter.bindView(toReturn);
        return toReturn;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }

    public void setReceiverType(CommentReceiverType receiverType) {
        this.receiverType = receiverType;
    }

    @Override
    public void onCommentGiven(CommentType commentType) {
        // Progress is hidden only while the fragment is still added and not being removed, so a
        // late result does not update the controller after the fragment has gone.
        if (isAdded() && !isRemoving()) {
            presenter.hideProgress();
        }
        if (commentType == CommentType.POSITIVE) {
            // Posting defers opening the account screen until this callback, including the
            // listener call below, has returned.
            handler.post(new ShowDialogRunnable(this));
        }
        // Null after onDetach; otherwise the activity decides what follows, as GiveCommentActivity
        // finishes with RESULT_OK.
        if (listener != null) {
            listener.onCommentGiven(commentType);
        }
    }

    @Override
    public String getCategory() {
        return TrackingScreen.MY_ALLEGRO_FEEDBACK_ADD_FORM.toString();
    }
}
