/*
 * Hosts the My Allegro section across panes. handleIntent opens the main fragment in the first
 * pane and opens the MyAllegroPage named by the intent action, which either shows a page fragment
 * in the second pane through showFragment or launches another screen. Offers, waiting comments and
 * payments picked in child fragments open as details in the third pane. The current page survives
 * recreation through saved state and is opened again after a successful result with request code
 * 29203. Each pane change adjusts the listing fragment's layout and overflow state.
 */
package pl.ixdavia.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import pl.ixdavia.BaseActivity;
import pl.ixdavia.Pane;
import pl.ixdavia.PaneController;
import pl.ixdavia.PaneListener;
import pl.ixdavia.android.buyers.listings.ListingLayout;
import pl.ixdavia.android.buyers.listings.swipe.SwipeActions;
import pl.ixdavia.android.buyers.offers.OfferFragment;
import pl.ixdavia.android.buyers.offers.OfferHost;
import pl.ixdavia.android.buyers.offers.OfferSelectionListener;
import pl.ixdavia.android.buyers.offers.model.OfferItem;
import pl.ixdavia.api.model.CommentType;
import pl.ixdavia.api.model.MyPayment;
import pl.ixdavia.api.model.WaitingComment;
import pl.ixdavia.my.comments.CommentResultListener;
import pl.ixdavia.my.comments.GiveCommentFragment;
import pl.ixdavia.my.comments.WaitingFeedbacksFragment;
import pl.ixdavia.my.payu.PaymentDetailsFragment;
import pl.ixdavia.my.payu.PaymentSelectionListener;
import pl.ixdavia.util.ActivityUtils;

public class MyAllegroActivity extends BaseActivity implements OfferHost, OfferSelectionListener,
        MyAllegroHost, CommentResultListener, PaymentSelectionListener, WaitingCommentListener,
        MyAllegroListener, PaneListener {
    /**
     * Set only by the package constructor; when null, getPaneController falls back to the base
     * class controller.
     */
    private PaneController navigator;

    /**
     * Starts as NONE. handleIntent and onActionSelected update it, and it is saved under
     * "actualPage".
     */
    private MyAllegroPage currentPage = MyAllegroPage.NONE;
    /**
     * Found by the name "MyAllegroListingFragment" after a page opens or state is restored; stays
     * null while no fragment with that name exists.
     */
    private MyAllegroListingFragment listingFragment;
    /**
     * Found by name so that onCommentGiven can reload it; null when that page has not been opened.
     */
    private WaitingFeedbacksFragment waitingFeedbacksFragment;

    public MyAllegroActivity() {

    }

    /**
     * Injects the pane controller and listing fragment instead of getting them from the base class
     * and by lookup.
     */
    MyAllegroActivity( PaneController navigator, MyAllegroListingFragment listingFragment) {
        this.navigator = navigator;
        this.listingFragment = listingFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh start opens the page from the intent. After recreation the saved page is
        // restored and the fragments are found again by name, without opening the page a second
        // time.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        } else {
            currentPage = (MyAllegroPage) savedInstanceState.getSerializable("actualPage");
            loadFragments();
        }

        // Registered after the fragment fields are set, so onPaneChanged can use them.
        getPaneController().addListener(this);
    }

    @Override
    public final PaneController getPaneController() {
        return navigator == null ? super.getPaneController() : navigator;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable("actualPage", currentPage);
    }

    @Override
    protected void onStart() {
        super.onStart();

        updatePage();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        // Clears the detail panes and returns to the first pane before the base class gets the new
        // intent, so nothing from the previous page stays in the second or third pane.
        getPaneController().clearPane(Pane.THIRD);
        getPaneController().clearPane(Pane.SECOND);
        getPaneController().showPane(Pane.FIRST);

        super.onNewIntent(intent);
    }

    @Override
    protected final void handleIntent(final Intent intent) {
        Uri uri = intent.getData();
        // Only "myAllegro" links are handled; any other intent leaves currentPage unchanged.
        if (uri != null && "myAllegro".equals(uri.getAuthority())) {
            getPaneController().showFragment(new MyAllegroFragment(), Pane.FIRST,
                    "MyAllegroFragment");
            if (getPaneController().isDualPane()) {
                getPaneController().showInfoFragment(new InfoFragment());
            }
            // The intent action must be the name of a MyAllegroPage constant: Enum.valueOf throws
            // NullPointerException for a null action and IllegalArgumentException for an unknown
            // name.
            currentPage = MyAllegroPage.valueOf(intent.getAction());
            currentPage.open(this);
        }
    }

    private void loadFragments() {
        // These names match the tags WaitingFeedbacksAction and the listing actions pass to
        // addFragment; other pages use "myAllegroPage", which neither lookup finds.
        waitingFeedbacksFragment = (WaitingFeedbacksFragment) getPaneController().findFragmentByName("WaitingFeedbacksFragment");
        listingFragment = (MyAllegroListingFragment) getPaneController().findFragmentByName(
                "MyAllegroListingFragment");
    }

    @Override
    public final void onActionSelected(final MyAllegroPage action) {
        // Stored before the login check, so a successful 29203 result in onActivityResult can open
        // the same page again.
        currentPage = action;
        if (ActivityUtils.isLoggedIn(this)) {
            action.open(this);
            // Runs after open, so the references point at any fragment the page has just added.
            loadFragments();
        } else {
            ActivityUtils.startLoginOverlay(this, null, 0);
        }
    }

    @Override
    public final void onWaitingCommentSelected(final WaitingComment comment) {
        // In single-pane mode this selection is ignored here.
        if (getPaneController().isDualPane()) {
            GiveCommentFragment fragment = new GiveCommentFragment();
            fragment.setOfferId(comment.getOfferId());
            fragment.setOfferName(comment.getOfferTitle());
            fragment.setRecipientId(comment.getUserId());
            fragment.setReceiverType(comment.getCommentReceiverType());
            getPaneController().showFragment(fragment, Pane.THIRD, "GiveCommentFragment");
        }
    }

    @Override
    public final void onOfferSelected(final OfferItem item) {
        // Like waiting comments, the offer opens here only in dual-pane mode.
        if (getPaneController().isDualPane()) {
            OfferFragment fragment = new OfferFragment();
            fragment.setOfferData(item);
            getPaneController().showFragment(fragment, Pane.THIRD, "OfferFragment");
        }
    }

    @Override
    public final void onCommentGiven(final CommentType commentType) {
        // The list of comments still to give is refreshed if that page is loaded; the form is then
        // removed from the third pane and focus returns to the second.
        if (waitingFeedbacksFragment != null) {
            waitingFeedbacksFragment.reload();
        }
        getPaneController().clearPane(Pane.THIRD);
        getPaneController().showPane(Pane.SECOND);
    }

    @Override
    public final void closeOverlay() {
        onBackPressed();
    }

    @Override
    protected final String getSource() {
        return "/MyAllegro";
    }

    @Override
    protected final boolean canGoBack() {
        // With no listing fragment, back is always allowed; otherwise the listing fragment
        // decides.
        return listingFragment == null || listingFragment.canGoBack();
    }

    @Override
    public final void onPaymentSelected(final MyPayment payment) {
        // Unlike offers and comments, payment details go to the third pane without a dual-pane
        // check.
        PaymentDetailsFragment fragment = new PaymentDetailsFragment();
        fragment.setTransactionId(payment.getId());
        fragment.setPaymentTypeName(payment.getTypeName());
        getPaneController().showFragment(fragment, Pane.THIRD, "MyPaymentDetailsFragment");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With request code 29203, RESULT_OK opens currentPage again, and RESULT_CANCELED closes
        // the activity only in dual-pane mode. Other request codes get no handling here.
        if (requestCode == 29203) {
            if (resultCode == RESULT_OK) {
                onActionSelected(currentPage);
            }
            else if (resultCode == RESULT_CANCELED && getPaneController().isDualPane()) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs when the navigation state cannot go back or the launching
        // intent's action is NONE; otherwise the activity is closed. For example, with action
        // "BOUGHT" and a navigation state that can go back, back closes the activity.
        if (!getNavigationState().canGoBack() || MyAllegroPage.valueOf(getIntent().getAction()) == MyAllegroPage.NONE) {

            super.onBackPressed();
        }
        else {
            finish();
        }
    }

    @Override
    public final void onPaneChanged(Pane pane) {
        // Whenever the third pane is enabled, every pane change forces the listing back to row
        // layout.
        if (listingFragment != null && getPaneController().isThirdPaneEnabled()) {
            listingFragment.setLayoutType(ListingLayout.ROW);
        }

        Fragment secondPane = getPaneController().getFragment(Pane.SECOND);

        // Only in dual-pane mode with a fragment in the second pane: moving to the third pane
        // turns the listing overflow off, and moving to the first or second pane turns it on for a
        // second-pane fragment that implements SwipeActions.
        if (getPaneController().isDualPane() && secondPane != null) {
            if (pane == Pane.THIRD && listingFragment != null) {
                listingFragment.onOverflowToggled(false);
            }

            if (secondPane instanceof SwipeActions && (pane == Pane.FIRST || pane == Pane.SECOND)) {
                ((SwipeActions) secondPane).onOverflowToggled(true);
            }
        }
    }

    @Override
    public final void showFragment(final Fragment fragment, final String tag) {
        // Page fragments always go to the second pane; the pane rules are applied again afterwards
        // so they cover the new fragment.
        getPaneController().showFragment(fragment, Pane.SECOND, tag);
        updatePage();
    }

    @Override
    public final Activity getActivity() {
        // Lets the page actions use this activity as their context.
        return this;
    }

    private void updatePage() {
        // Applies the pane-change rules to whichever pane is active; called from onStart and
        // showFragment.
        onPaneChanged(getPaneController().getActivePane());
    }
}
