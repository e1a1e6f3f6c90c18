/*
 * Hosts offer screens in a pane layout. On a fresh start it passes the intent to
 * OfferIntentHandler, which parses an offer or listing event. It then places a listing fragment
 * and/or an OfferFragment into panes, depending on whether PaneController reports dual pane.
 * Offers picked later from the listing arrive through onOfferSelected. The query and category are
 * kept across recreation in the saved state and feed the search shortcut.
 */
package pl.ixdavia.offer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import pl.ixdavia.BaseActivity;
import pl.ixdavia.Pane;
import pl.ixdavia.PaneController;
import pl.ixdavia.PaneListener;
import pl.ixdavia.android.buyers.listings.ListingLayout;
import pl.ixdavia.android.buyers.listings.recommendations.RecommendationsFragment;
import pl.ixdavia.android.buyers.listings.recommendations.RecommendationsParams;
import pl.ixdavia.android.buyers.listings.swipe.SwipeActions;
import pl.ixdavia.android.buyers.offers.OfferFragment;
import pl.ixdavia.android.buyers.offers.OfferHost;
import pl.ixdavia.android.buyers.offers.OfferSelectionListener;
import pl.ixdavia.android.buyers.offers.EmptyOffersFragment;
import pl.ixdavia.android.buyers.offers.model.OfferItem;
import pl.ixdavia.android.buyers.offers.model.OfferListType;
import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.api.model.BookmarkType;
import pl.ixdavia.auth.AccountManager;
import pl.ixdavia.my.MyAllegroListingFragment;
import pl.ixdavia.util.Navigator;
import pl.ixdavia.util.lifecycle.ActivityLimit;

@ActivityLimit(limit = 10)
public class OfferActivity extends BaseActivity implements OfferHost, OfferSelectionListener, PaneListener {

    /**
     * Package-private so OfferIntentHandler can write the parsed offer id; getOfferId returns it,
     * and it stays null when no id was found.
     */
    String offerId;

    /**
     * Query and category come from the last handled intent and are saved under "query" and
     * "currentCategory", so a recreated activity restores them without parsing the intent again.
     */
    private String query;
    private CategoryItem category;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHomeAsUpEnabled(true);

        final PaneController paneController = getPaneController();
        paneController.addListener(this);

        // After recreation handleIntent is not called here, so only the two search values are read
        // back from the bundle.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        } else {
            query = savedInstanceState.getString("query");
            category = savedInstanceState.getParcelable("currentCategory");
        }

        // The visible fragment's overflow is given the negation of isThirdPaneEnabled;
        // RecentOffersFragment keeps it as pendingFlag if its presenter does not exist yet.
        final Fragment fragment = getVisibleFragment();
        final boolean isThirdPaneEnabled = !getPaneController().isThirdPaneEnabled();
        if (fragment instanceof SwipeActions) {
            SwipeActions swipeActions = (SwipeActions) fragment;
            swipeActions.onOverflowToggled(isThirdPaneEnabled);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        getPaneController().removeListener(this);
    }

    /**
     * Returns the SECOND pane's fragment only when the active pane is neither FIRST nor SECOND;
     * when FIRST or SECOND is active, the FIRST pane's fragment is returned.
     */
    private Fragment getVisibleFragment() {
        final Pane activePane = getPaneController().getActivePane();
        return activePane != Pane.FIRST && activePane != Pane.SECOND ?
                getPaneController().getFragment(Pane.SECOND) : getPaneController().getFragment(Pane.FIRST);
    }

    /**
     * In dual pane the listing always goes to FIRST, and the offer or an EmptyOffersFragment info
     * fragment goes to SECOND. In single pane an offer wins over a listing event; with neither,
     * nothing is shown.
     */
    @Override
    protected final void handleIntent(final Intent newIntent) {
        // The handler parses the whole intent in its constructor, may write offerId on this
        // activity, and may show an error dialog when a VIEW URL carries no offer id.
        final OfferIntentHandler offerIntentHandler = new OfferIntentHandler(this, this, newIntent);

        final PaneController paneController = getPaneController();
        if (paneController.isDualPane()) {
            final Fragment fragment = createFragment(offerIntentHandler);
            if (fragment != null) {
                paneController.showFragment(fragment, Pane.FIRST, "listingFragment", false);
            }

            if (offerIntentHandler.hasOffer()) {
                showFragment(offerIntentHandler, Pane.SECOND, "OfferFragment");
            } else {
                paneController.showInfoFragment(new EmptyOffersFragment());
            }
        } else {
            if (offerIntentHandler.hasOffer()) {
                showFragment(offerIntentHandler, Pane.FIRST, "offerFragment");
            } else if(offerIntentHandler.hasListingEvent()) {
                final Fragment fragment = createFragment(offerIntentHandler);
                paneController.showFragment(fragment, Pane.FIRST, "listingFragment", false);
            }
        }

        // Both stay null unless the intent carried a viewOffer offer, whose category name becomes
        // the query.
        category = offerIntentHandler.getCategory();
        query = offerIntentHandler.getQuery();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("query", query);
        outState.putParcelable("currentCategory", category);
    }

    /**
     * Arguments come from getIntent(), the activity's current intent, not from the handler: the
     * URI goes under "_uri" and every extra is copied, then the parsed offer is attached directly.
     */
    private void showFragment(final OfferIntentHandler offerParser, final Pane pane, final String fragmentTag) {
        final PaneController paneController = getPaneController();
        final OfferFragment offerFragment = new OfferFragment();

        final Intent offerFragmentIntent = getIntent();

        final Bundle bundle = new Bundle();
        if (offerFragmentIntent != null) {
            final Uri data = offerFragmentIntent.getData();
            if (data != null) {
                bundle.putParcelable("_uri", data);
            }

            if (offerFragmentIntent.getExtras() != null) {
                bundle.putAll(offerFragmentIntent.getExtras());
            }
        }

        offerFragment.setArguments(bundle);
        offerFragment.setOfferData(offerParser.getOffer());

        paneController.showFragment(offerFragment, pane, fragmentTag, false);
    }

    private Fragment createFragment(final OfferIntentHandler offerParser) {
        final Fragment fragment;
        // A listing event's offer type takes precedence over the offer's list type. For example, a
        // VIEW deep link builds an offer with list type RECENT, which falls to the default case
        // and yields a RecentOffersFragment.
        final OfferListType offerType = offerParser.hasListingEvent() ? offerParser.getListingEvent().getOfferType() :
                offerParser.getOffer().getListType();
        switch (offerType) {
            case MY_ALLEGRO_BOUGHT:
                fragment = createBookmarkFragment(BookmarkType.BOUGHT);
                break;
            case MY_ALLEGRO_BIDS_ACTIVE:
                fragment = createBookmarkFragment(BookmarkType.BIDS_ACTIVE);
            break;
            case MY_ALLEGRO_WATCHED_ACTIVE:
                fragment = createBookmarkFragment(BookmarkType.WATCHED_ACTIVE);
                break;
            case RECOMMENDATION:
                final RecommendationsParams recommendationsParams = new RecommendationsParams();
                final AccountManager accountManager = new AccountManager(this);
                // Recommendations are built for the user currently known to AccountManager.
                recommendationsParams.setUserId(accountManager.getUserId());
                fragment = RecommendationsFragment.newInstance(recommendationsParams);
            break;
            default:
            fragment = new RecentOffersFragment();
        }
        return fragment;
    }

    /**
     * Bookmark lists are always shown in the ROW layout.
     */
    private static Fragment createBookmarkFragment(final BookmarkType bookmarkType) {
        final MyAllegroListingFragment bookmarksListFragment = new MyAllegroListingFragment();
        bookmarksListFragment.setBookmarkType(bookmarkType);
        bookmarksListFragment.setLayoutType(ListingLayout.ROW);
        return bookmarksListFragment;
    }

    /**
     * When the first pane becomes active in dual pane, its SwipeActions fragment is reset;
     * RecentOffersFragment responds by re-syncing watched state.
     */
    @Override
    public final void onPaneChanged(final Pane pane) {
        if (getPaneController().isDualPane() && pane == Pane.FIRST) {
            final Fragment visibleFragment = getVisibleFragment();
            if (visibleFragment instanceof SwipeActions) {
                SwipeActions swipeActions = (SwipeActions) visibleFragment;
                swipeActions.onSwipeReset();
            }
        }
    }

    /**
     * Dual pane swaps a new OfferFragment into SECOND so the listing stays in FIRST; single pane
     * opens the offer through Navigator instead.
     */
    @Override
    public final void onOfferSelected(final OfferItem offer) {
        final PaneController paneController = getPaneController();
        if (paneController.isDualPane()) {
            final OfferFragment offerFragment = new OfferFragment();
            offerFragment.setOfferData(offer);
            // This uses the three-argument showFragment, and the fragment gets no intent
            // arguments, only the offer data.
            paneController.showFragment(offerFragment, Pane.SECOND, "OfferFragment");
        } else {
            Navigator.openOffer(this, offer);
        }
    }

    @Override
    protected final boolean canGoBack() {
        return true;
    }

    @Override
    protected final String getScreenName() {
        return "/SellingOffer";
    }

    @Override
    @Nullable
    protected final String getOfferId() {
        return offerId;
    }

    @Override
    public final void closeOverlay() {
        finish();
    }

    /**
     * Starts a category search seeded with the restored or parsed query and category, either of
     * which may be null, and returns true to consume the request.
     */
    @Override
    public boolean onSearchRequested() {
        Navigator.startCategorySearch(this, query, category);
        return true;
    }

}
