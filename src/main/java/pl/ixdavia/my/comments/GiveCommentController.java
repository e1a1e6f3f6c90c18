/*
 * Drives a screen for giving a comment on an offer to a seller or a buyer. bindView wires the
 * views and starts two asynchronous loads through the API client: the recipient's user data and,
 * for a seller only, a form of rating areas. Each area becomes a star bar plus a group of reason
 * buttons. Callback objects write results back into this object's fields, and UI changes are
 * posted through the shared handler. The send button is enabled only once everything that receiver
 * type needs has loaded, and sending runs on a separate thread.
 */
package pl.ixdavia.my.comments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.dordarex.android.view.CounterEditText;

import cz.aukro.R;

import java.util.List;

import pl.ixdavia.android.buyers.common.ui.RatioColorizer;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.api.input.UserInput;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.method.CommentFormMethod;
import pl.ixdavia.api.method.UserMethod;
import pl.ixdavia.api.model.CommentReceiverType;
import pl.ixdavia.api.model.CommentsForm;
import pl.ixdavia.api.model.RatingArea;
import pl.ixdavia.api.model.RatingReason;
import pl.ixdavia.api.model.User;

public class GiveCommentController implements RatingBar.OnRatingBarChangeListener {
    static final String TAG;
    final String offerId;
    final String userId;
    final CommentReceiverType receiverType;
    final Handler handler;
    /**
     * Null until the user data loads. It is set by setRecipient from RecipientCallback and
     * directly by UserLoadCallback.
     */
    User recipient;
    final CommentResultListener callback;
    UserListener userListener;
    CommentFormObserver formListener;
    final Activity activity;
    final ApiClient apiClient;
    View rootView;
    /**
     * Thread running the current SendCommentTask; ProgressCancelListener interrupts it when the
     * progress dialog is cancelled.
     */
    Thread sendThread;
    /**
     * Created by ShowProgressTask on the handler; DismissProgressTask dismisses it only while it
     * is showing.
     */
    ProgressDialog progressDialog;
    RadioGroup commentGroup;
    /**
     * Null until the form loads; bindView renders a form already held here instead of fetching it
     * again.
     */
    CommentsForm commentForm;
    private final String commentHeader;
    CounterEditText commentText;

    static {
        TAG = GiveCommentController.class.getSimpleName();
    }

    /**
     * Only stores the arguments and creates the listeners and the API client; no view is touched
     * until bindView supplies the root view.
     */
    public GiveCommentController(Activity activity, Handler handler, String offerId, String commentHeader, String userId, CommentReceiverType receiverType, CommentResultListener callback) {
        this.activity = activity;
        this.handler = handler;
        this.offerId = offerId;
        this.commentHeader = commentHeader;
        this.userId = userId;
        this.receiverType = receiverType;
        this.callback = callback;
        this.userListener = new UserLoadCallback(this);
        this.formListener = new FormObserverAdapter(this);
        this.apiClient = new ApiClientFactory().createApiClient(activity);
    }

    /**
     * Must run before any method that reads rootView. A form or recipient loaded earlier is
     * rendered again from the fields rather than fetched, so the controller can be bound to a
     * fresh view.
     */
    final void bindView(View v) {
        this.rootView = v;
        TextView tvRecipientHeader = (TextView) this.rootView.findViewById(R.id.giveCommentHeader);
        tvRecipientHeader.setText(this.commentHeader);
        TextView tvRecipientName = (TextView) this.rootView.findViewById(R.id.recipientNameText);
        if (this.receiverType == CommentReceiverType.SELLER) {
            tvRecipientName.setText(R.string.sellerCapitalColon);
        } else if (this.receiverType == CommentReceiverType.BUYER) {
            tvRecipientName.setText(R.string.buyerCapitalColon);
        }
        // Only a seller is rated per area. For a buyer the whole rating animator is hidden and no
        // form is requested.
        if (this.receiverType == CommentReceiverType.SELLER) {
            if (this.commentForm == null) {
                loadCommentForm();
            } else {
                buildRatingAreas(this.commentForm);
                showRatingState(1);
            }
            this.rootView.findViewById(R.id.ratingLayoutAnimator).setVisibility(View.VISIBLE);
        } else if (this.receiverType == CommentReceiverType.BUYER) {
            this.rootView.findViewById(R.id.ratingLayoutAnimator).setVisibility(View.GONE);
        }
        this.rootView.findViewById(R.id.add).setOnClickListener(new SendButtonClickListener(this));
        this.commentGroup = (RadioGroup) this.rootView.findViewById(R.id.commentGroup);
        RadioButton neutral = (RadioButton) this.rootView.findViewById(R.id.neutral);
        RadioButton negative = (RadioButton) this.rootView.findViewById(R.id.negative);
        CommentTypeCheckListener checkChangeListener = new CommentTypeCheckListener(this);
        neutral.setOnCheckedChangeListener(checkChangeListener);
        negative.setOnCheckedChangeListener(checkChangeListener);
        this.commentText = (CounterEditText) this.rootView.findViewById(R.id.commentText);
        // Starts with the default positive text; CommentTypeCheckListener clears it once neutral
        // or negative is checked.
        this.commentText.setText(R.string.defaultPositiveComment);
        this.commentText.setCounterListener(new RatioColorizer(this.activity));
        this.commentText.clearFocus();
        if (this.recipient == null) {
            loadRecipient();
        } else {
            showRecipient(this.recipient);
            showRecipientState(1);
        }
        this.rootView.findViewById(R.id.fetchRecipientData).setOnClickListener(new FetchRecipientClickListener(this));
        this.rootView.findViewById(R.id.fetchCommentFormData).setOnClickListener(new FetchFormClickListener(this));
        // Runs last so the button reflects what is already loaded; later loads update it through
        // setRecipient and setCommentForm.
        updateSendButton();
    }

    /**
     * A seller comment needs both the form and the recipient, and any other type only the
     * recipient. Before bindView, or without the button, this does nothing.
     */
    private void updateSendButton() {
        if (this.rootView != null) {
            Button btnSend = (Button) this.rootView.findViewById(R.id.add);
            if (btnSend != null) {
                if (this.receiverType == CommentReceiverType.SELLER) {
                    btnSend.setEnabled(this.commentForm != null && this.recipient != null);
                } else {
                    btnSend.setEnabled(this.recipient != null);
                }
            }
        }
    }

    /**
     * Shows child 0 of the recipient animator and requests the user by userId; RecipientCallback
     * handles the reply.
     */
    final void loadRecipient() {
        showRecipientState(0);
        UserMethod userMethod = new UserMethod();
        UserInput userInput = new UserInput(this.userId);
        userMethod.setInput(userInput);
        userMethod.setCallback(new RecipientCallback(this));
        this.apiClient.execute(userMethod);
    }

    final void showRecipient(User recipient) {
        ((TextView) this.rootView.findViewById(R.id.recipientName)).setText(recipient.getLogin() + " (" + recipient.getRating() + ")");
        showRecipientState(1);
    }

    final void showRecipientState(int displayedChild) {
        ViewAnimator recipientNameAnimator = (ViewAnimator) this.rootView.findViewById(R.id.recipientNameAnimator);
        // The animator is looked up on the calling thread, but the child switch is posted to the
        // handler.
        this.handler.post(new ShowRecipientPageTask(this, recipientNameAnimator, displayedChild));
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Each area's star bar shares its parent with that area's reason group, so the group is
        // found through the bar's parent.
        updateAreaVisibility(((ViewGroup) ratingBar.getParent()).findViewById(R.id.areaGroup), rating, ratingBar.getNumStars());
    }

    /**
     * Shows the reason group only for a partial rating, e.g. 3 of 5 stars, and hides it at 0 or at
     * full stars. The group is made visible only when it is currently GONE.
     */
    private static void updateAreaVisibility(View reasonContainer, float rating, int stars) {
        if (rating < stars && rating != 0.0f) {
            // Making it visible only from GONE leaves an INVISIBLE group as it is.
            if (reasonContainer.getVisibility() == View.GONE) {
                reasonContainer.setVisibility(View.VISIBLE);
            }
        } else if (rating == stars || rating == 0.0d) {
            reasonContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Called on ACTION_UP from AreaTouchListener. A tag such as "areaRating3" yields 3, since
     * "areaRating" is 10 characters long. A missing tag, another prefix or a non-numeric suffix
     * returns early. The number is the area id set in buildRatingAreas and is used directly as a
     * child index of ratingLayout.
     */
    final void onClick(View v) {
        int areaRatingIdx;
        try {
            String tag = (String) v.getTag();
            if (!tag.startsWith("areaRating")) {
                return;
            }
            areaRatingIdx = Integer.parseInt(tag.substring(10));
        } catch (Exception e) {
            return;
        }
        LinearLayout ratingLayout = (LinearLayout) this.rootView.findViewById(R.id.ratingLayout);
        ViewGroup areaView = (ViewGroup) ratingLayout.getChildAt(areaRatingIdx);
        // Child 1 of each area view is taken to be its RatingBar.
        RatingBar ratingBar = (RatingBar) areaView.getChildAt(1);
        updateAreaVisibility(areaView.findViewById(R.id.areaGroup), ratingBar.getRating(), ratingBar.getNumStars());
    }

    /**
     * Returns -1 when nothing is checked, otherwise the 1-based position of the checked button
     * among the group's children; for example, the third child checked gives 3. If the checked id
     * matches no direct child, the result is 0.
     */
    static int getCheckedReasonIndex(RadioGroup reasonGroup) {
        int reasonCheckedIdx = 0;
        int checkedCommentId = reasonGroup.getCheckedRadioButtonId();
        if (checkedCommentId == -1) {
            return -1;
        }
        int i = 0;
        while (true) {
            if (i >= reasonGroup.getChildCount()) {
                break;
            } else if (reasonGroup.getChildAt(i).getId() == checkedCommentId) {
                reasonCheckedIdx = i + 1;
                break;
            } else {
                i++;
            }
        }
        return reasonCheckedIdx;
    }

    final RadioGroup getAreaGroup(int i) {
        LinearLayout ratingLayout = (LinearLayout) this.rootView.findViewById(R.id.ratingLayout);
        // Reads child i + 1, skipping the layout's first child; SendCommentTask uses the same
        // offset for the star bars.
        return (RadioGroup) ratingLayout.getChildAt(i + 1).findViewById(R.id.areaGroup);
    }

    /**
     * Shows rating child 0, then fetches the form; CommentFormCallback handles the reply.
     */
    final void loadCommentForm() {
        showRatingState(0);
        CommentFormMethod commentFormMethod = new CommentFormMethod();
        commentFormMethod.setCallback(new CommentFormCallback(this));
        this.apiClient.execute(commentFormMethod);
    }

    /**
     * Appends one inflated area view per rating area to ratingLayout in the form's order. Earlier
     * views are not removed, so each call adds another set.
     */
    void buildRatingAreas(CommentsForm form) {
        List<RatingArea> areas = form.getRatingAreas();
        LinearLayout ratingLayout = (LinearLayout) this.rootView.findViewById(R.id.ratingLayout);
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        // ids assigned to the dynamically created reason buttons and rating bars
        int curId = 5432;
        for (RatingArea area : areas) {
            View areaView = inflater.inflate(R.layout.rating_area, ratingLayout, false);
            TextView areaTitle = (TextView) areaView.findViewById(R.id.areaTitle);
            areaTitle.setText(area.getTitle());
            RadioGroup areaGroup = (RadioGroup) areaView.findViewById(R.id.areaGroup);
            for (RatingReason reason : area.getReasons()) {
                RadioButton reasonButton = new AppCompatRadioButton(this.activity);
                // Ids count up from 5432 across all areas. For example, two areas with three
                // reasons each use 5432–5434 for the first area's reasons and 5435 for its bar,
                // then 5436–5438 and 5439 for the second.
                int nextId = curId + 1;
                reasonButton.setId(curId);
                reasonButton.setText(reason.getTitle());
                areaGroup.addView(reasonButton);
                curId = nextId;
            }
            RatingBar ratingBar = (RatingBar) areaView.findViewById(R.id.areaRating);
            int nextId = curId + 1;
            ratingBar.setId(curId);
            // The tag carries the area's id, which onClick parses back out.
            ratingBar.setTag("areaRating" + area.getId());
            ratingBar.setOnRatingBarChangeListener(new RatingChangeForwarder(this));
            ratingBar.setOnTouchListener(new AreaTouchListener(this));
            // Both the indeterminate and the progress drawables are tinted, so the stars have the
            // same color in either mode.
            DrawableCompat.setTint(ratingBar.getIndeterminateDrawable(), this.activity.getResources().getColor(R.color.ui_chrome_yellow));
            DrawableCompat.setTint(ratingBar.getProgressDrawable(), this.activity.getResources().getColor(R.color.ui_chrome_yellow));
            ratingLayout.addView(areaView);
            curId = nextId;
        }
    }

    /**
     * Callers pass 0 when a load starts, 1 after the form arrives and 2 after a failure; the
     * switch itself runs on the handler.
     */
    final void showRatingState(int displayedChild) {
        this.handler.post(new ShowRatingPageTask(this, displayedChild));
    }

    final void hideProgress() {
        this.handler.post(new DismissProgressTask(this));
    }

    /**
     * Unlike the direct write in UserLoadCallback, this setter also updates the send button.
     */
    public final void setRecipient(User recipient) {
        this.recipient = recipient;
        updateSendButton();
    }

    public final User getRecipient() {
        return this.recipient;
    }

    /**
     * Unlike the direct write in FormObserverAdapter, this setter also updates the send button.
     */
    public final void setCommentForm(CommentsForm form) {
        this.commentForm = form;
        updateSendButton();
    }

    public final CommentsForm getCommentForm() {
        return this.commentForm;
    }
}
