/*
 * Dialog listing a seller's received comments in three switchable sections (positive, neutral and
 * negative) that share one ListView. newInstance stores the offer id, the seller and the starting
 * type in the arguments. onCreate builds the sections and loads the starting one, and
 * createContentView binds each section's toggle and attaches the current section's adapter. The
 * "commentType" argument names the section shown, because each toggle writes to it and view
 * creation reads it. The instance is retained, so sections and loaded data outlive view
 * recreation, while view references are dropped in onDestroyView.
 */
package pl.ixdavia.android.buyers.offers.comments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import pl.ixdavia.android.buyers.common.ui.SelectionGroup;
import pl.ixdavia.android.buyers.common.ui.dialog.BaseDialogFragment;
import pl.ixdavia.android.buyers.offers.IdRes;
import pl.ixdavia.android.buyers.offers.LayoutRes;
import pl.ixdavia.android.buyers.offers.tracking.OfferPage;
import pl.ixdavia.android.buyers.offers.tracking.OfferTracker;
import pl.ixdavia.android.buyers.offers.tracking.TrackingPage;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.api.model.BaseUser;
import pl.ixdavia.api.model.CommentType;
import pl.ixdavia.api.model.OfferSeller;

public class UserCommentsFragment extends BaseDialogFragment implements OfferPage {
    public static final String TAG = UserCommentsFragment.class.getName();

    /**
     * getTitle returns this null value.
     */
    private static final String title = null;

    private CommentSection negativeSection;
    private CommentSection neutralSection;
    private CommentSection positiveSection;

    /**
     * Package-visible so CommentSection can select toggles and set the list's adapter.
     */
    SelectionGroup sections;
    ListView commentsList;

    private String offerId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        offerId = getArguments().getString("offerId");
        // With the instance retained, onCreate does not run again after a configuration change.
        // The sections and loaded comments are kept, and only createContentView builds new views.
        setRetainInstance(true);
        AnalyticsManager.getInstance().trackScreenWithItem("/UserComments", offerId);

        // Loaders and adapters get the application context rather than the activity, since the
        // retained sections outlive any one activity.
        Context context = getActivity().getApplicationContext();
        BaseUser seller = (BaseUser) getArguments().getSerializable("seller");

        positiveSection = new CommentSection(this, context, seller,
                CommentType.POSITIVE);
        neutralSection = new CommentSection(this, context, seller,
                CommentType.NEUTRAL);
        negativeSection = new CommentSection(this, context, seller,
                CommentType.NEGATIVE);

        // Fetches the starting section's first page before any view exists; createContentView
        // later only attaches its adapter.
        currentSection().load();
    }

    @Override
    public void onResume() {
        super.onResume();
        OfferTracker.trackScreen(this);
    }

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        LinearLayout contentView = (LinearLayout) inflater.inflate(
                LayoutRes.USER_COMMENTS, null, true);

        commentsList = (ListView) contentView.findViewById(IdRes.COMMENTS_LIST);

        // Created before the toggles are bound, because bindToggle adds each toggle to this group.
        sections = new SelectionGroup();
        positiveSection.bindToggle(contentView.findViewById(IdRes.COMMENT_POSITIVE_TOGGLE));
        neutralSection.bindToggle(contentView.findViewById(IdRes.COMMENT_NEUTRAL_TOGGLE));
        negativeSection.bindToggle(contentView.findViewById(IdRes.COMMENT_NEGATIVE_TOGGLE));

        CommentSection current = currentSection();
        current.attachAdapter();
        // Selects the current toggle without calling toggle, so no load is repeated.
        current.collapseToggle();

        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Drops view references so the retained fragment does not keep the old views.
        sections.clear();
        sections = null;
        commentsList = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        positiveSection.clear();
        positiveSection = null;
        neutralSection.clear();
        neutralSection = null;
        negativeSection.clear();
        negativeSection = null;
        super.onDestroy();
    }

    @Override
    protected final String getTitle() {
        return title;
    }

    private CommentSection currentSection() {
        // After a toggle, this holds the last chosen type rather than the one passed to
        // newInstance.
        CommentType type = (CommentType) getArguments().getSerializable("commentType");
        return sectionFor(type);
    }

    CommentSection sectionFor(CommentType type) {
        CommentSection section;
        // A null type makes the switch throw NullPointerException, and any type other than the
        // three throws UnsupportedOperationException.
        switch (type) {
            case POSITIVE:
                section = positiveSection;
                break;
            case NEUTRAL:
                section = neutralSection;
                break;
            case NEGATIVE:
                section = negativeSection;
                break;
            default:
                throw new UnsupportedOperationException("Unknown received comment type!");
        }
        return section;
    }

    @Override
    public final String getOfferId() {
        return offerId;
    }

    @NonNull
    @Override
    public final String getIdentifier() {
        return TrackingPage.SELLER_FEEDBACKS.toString();
    }

    // tworzenie obiektu tego dialog fragment:
    public static UserCommentsFragment newInstance(String offerId, OfferSeller seller, CommentType type) {
        Bundle bundle = new Bundle();
        bundle.putString("offerId", offerId);
        bundle.putSerializable("seller", seller);
        bundle.putSerializable("commentType", type);

        UserCommentsFragment dialog = new UserCommentsFragment();
        dialog.setArguments(bundle);

        return dialog;
    }
}
