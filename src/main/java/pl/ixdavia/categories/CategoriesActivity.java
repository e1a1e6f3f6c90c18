/*
 * Hosts category browsing across panes managed by a PaneController: the category tree sits in the
 * first pane, an offers listing in the second and an offer in the third. Choosing a category moves
 * it to the front of the recent list and stores up to four entries in CategoryDatabase. It then
 * shows the listing in the second pane on dual-pane layouts, or otherwise starts
 * CategoryListingActivity with a "categoryOffers" URI. After recreation, fragment references and
 * the listing layout are restored from saved state. Pane changes switch the listing between the
 * saved layout and ROW when the third pane is enabled.
 */
package pl.ixdavia.categories;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.dordarex.android.tracker.ContextIdValue;
import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import java.util.LinkedList;

import pl.ixdavia.BaseActivity;
import pl.ixdavia.CategoryType;
import pl.ixdavia.Pane;
import pl.ixdavia.PaneController;
import pl.ixdavia.PaneListener;
import pl.ixdavia.TrackingScreen;
import pl.ixdavia.android.buyers.listings.ListingLayout;
import pl.ixdavia.android.buyers.listings.ListingType;
import pl.ixdavia.android.buyers.listings.deprecated.FilterListener;
import pl.ixdavia.android.buyers.listings.deprecated.ListingEventListener;
import pl.ixdavia.android.buyers.listings.deprecated.ListingEvents;
import pl.ixdavia.android.buyers.listings.deprecated.OffersListingFragment;
import pl.ixdavia.android.buyers.listings.deprecated.OffersListingParameters;
import pl.ixdavia.android.buyers.listings.loader.SearchSortFilterConfiguration;
import pl.ixdavia.android.buyers.offers.OfferFragment;
import pl.ixdavia.android.buyers.offers.OfferHost;
import pl.ixdavia.android.buyers.offers.model.OfferItemBuilder;
import pl.ixdavia.android.common.analytics.EventType;
import pl.ixdavia.android.common.analytics.JsonUtils;
import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.api.model.Offer;
import pl.ixdavia.listing.CategoryListingActivity;
import pl.ixdavia.util.ActivityUtils;
import pl.ixdavia.util.Navigator;

/**
 * Activity holding the categories, listing and offer fragments.
 */
public class CategoriesActivity extends BaseActivity implements
    ListingEventListener,
    FilterListener,
    OfferHost,
    CategorySelectionCallback,
    PaneListener {

    /**
     * Set in handleNewIntent, or found by the "categoriesFragment" tag after recreation.
     */
    private CategoriesFragment categoriesFragment;
    /**
     * Replaced by a new fragment on every dual-pane category choice; stays null until the first
     * one.
     */
    private OffersListingFragment listingFragment;
    /**
     * Set only when an offer without a source id is shown in the third pane.
     */
    private OfferFragment offerFragment;
    /**
     * When non-null, it is returned by getActivityModules instead of the superclass controller.
     */
    private PaneController navigator;

    /**
     * The layout chosen while the second pane is active. It is saved across recreation and
     * reapplied whenever the second pane becomes active with the third pane enabled.
     */
    private ListingLayout listingMode = ListingLayout.ROW;

    @NonNull
    @Override
    public final String getIdentifier() {
        return TrackingScreen.CHOOSE_CATEGORY.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On a fresh start, fragments are built from the intent. After recreation the fragment
        // manager has already restored them, so only their references are looked up by tag.
        if (savedInstanceState == null) {
            handleNewIntent(getIntent());
        } else {
            // If the key is absent, the ROW default stays.
            if (savedInstanceState.containsKey("dualLayoutListingState")) {
                listingMode =
                    (ListingLayout) savedInstanceState.getSerializable("dualLayoutListingState");
            }

            categoriesFragment = (CategoriesFragment) getSupportFragmentManager()
                .findFragmentByTag("categoriesFragment");
            listingFragment =
                (OffersListingFragment) getSupportFragmentManager().findFragmentByTag(
                    OffersListingFragment.getFragmentTag());
            offerFragment = (OfferFragment) getSupportFragmentManager()
                .findFragmentByTag("OfferFragment");

            // Sends the scroll setting again, since it depends on whether the current
            // configuration enables the third pane.
            if (listingFragment != null) {
                listingFragment.handleEvent(ListingEvents.SCROLL_EVENT,
                    !getActivityModules().isThirdPaneEnabled());
            }
        }
        // Registered here and removed in onDestroy, so onPaneChanged receives pane switches only
        // while the activity is alive.
        getActivityModules().addListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Returns the category tree to its root before the panes are reset.
        categoriesFragment.resetToRoot();
        //Remove offer and listing if opened
        getActivityModules().clearPane(Pane.THIRD);
        getActivityModules().clearPane(Pane.SECOND);
        getActivityModules().showPane(Pane.FIRST);
        super.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applies the listing mode for the current pane without animation; onPaneChanged does the
        // animated form.
        updateFragmentMode(getActivityModules().getActivePane(), false);
        TrackerFacade.track(TrackEvent.screenBuilder()
            .setCategory(TrackingScreen.CHOOSE_CATEGORY.toString())
            .setAction(EventType.SCREEN.toString())
            .build());
    }

    @Override
    protected void onDestroy() {
        getActivityModules().removeListener(this);
        super.onDestroy();
    }

    @Override
    protected final void handleNewIntent(Intent intent) {
        Uri intentData = intent.getData();

        // An intent without a data URI shows no fragment and leaves categoriesFragment as it was.
        if (intentData != null) {
            CategoryItem rootCategory = null;

            // Only the "categoriesWithRoot" authority supplies a starting category; any other URI
            // starts the tree with a null root.
            if ("categoriesWithRoot".equals(intentData.getAuthority())) {
                rootCategory = intent.getParcelableExtra("rootCategory");
            }

            categoriesFragment = new CategoriesFragment();
            categoriesFragment.setSelectedCategory(rootCategory);
            getActivityModules().showFragment(categoriesFragment, Pane.FIRST,
                "categoriesFragment");
            // Dual-pane layouts also get an info fragment next to the tree.
            if (getActivityModules().isDualPane()) {
                getActivityModules().showInfoFragment(new CategoriesInfoFragment());
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Read back in onCreate under the same key.
        outState.putSerializable("dualLayoutListingState", listingMode);
    }

    @Override
    public boolean onSearchRequested() {
        // Search stays scoped to the listing's category only on dual-pane layouts where the
        // listing is added and no offer is. Every other case uses the default search. The method
        // returns true either way.
        if (getActivityModules().isDualPane() && isFragmentAdded(listingFragment)
            && !isFragmentAdded(offerFragment)) {
            listingFragment.handleEvent(ListingEvents.LOAD_EVENT, false);
            Navigator.startCategorySearch(this, null,
                listingFragment.getListingParameters().getCategory());
        } else {
            super.onSearchRequested();
        }

        return true;
    }

    /**
     * Null-safe check for fragments that may never have been created.
     */
    private static boolean isFragmentAdded(Fragment fragment) {
        return fragment != null && fragment.isAdded();
    }

    @Override
    public final void onCategoryChosen(CategoryItem category) {
        //Track
        TrackerFacade.track(TrackEvent.hitBuilder()
            .setCategory(TrackingScreen.CHOOSE_CATEGORY_GO_TO_LISTING.toString())
            .setAction(EventType.CLICK.toString())
            .setLabel(TrackingScreen.CHOOSE_CATEGORY.toString())
            .setValue(JsonUtils.builderOf(CategoryIdValue.from(category.getId()))
                .withContextId(ContextIdValue.from(CategoryType.LEAF.toString()))
                .build())
            .build());

        // The chosen category is moved to the front of the recents and the first four are written
        // back. For example, with recents A,B,C,D, choosing C gives C,A,B,D. Choosing a new E
        // gives E,A,B,C,D, of which E,A,B,C are stored.
        final LinkedList<CategoryItem> recentCategories = ActivityUtils.loadCategories(this);

        // if one of the last categories was chosen before, remove old entry
        int indexToRemove = -1;
        // The loop does not break, so the last matching index is removed; an earlier duplicate
        // with the same id would stay.
        for (int i = 0; i < recentCategories.size(); i++) {
            if (recentCategories.get(i).getId().equals(category.getId())) {
                indexToRemove = i;
            }
        }

        if (indexToRemove != -1) {
            // remove(int) drops the entry by position, not by object equality.
            recentCategories.remove(indexToRemove);
        }

        recentCategories.addFirst(category);

        // The database is opened and closed around the write. clearRecent first deletes every row,
        // so the table holds only the new order.
        CategoryDatabase db = new CategoryDatabase(CategoriesActivity.this);

        db.open();
        db.clearRecent();

        // Write down the last 4 categories to the db
        for (int i = 0; i < recentCategories.size(); i++) {
            // Caps stored recents at four. Positions 0 to 3 become the id column that
            // getRecentCategories sorts by.
            if (i == 4) {
                break;
            }

            db.insertCategory(i, recentCategories.get(i));
        }

        db.close();

        if (getActivityModules().isDualPane()) {
            OffersListingParameters parameters;
            // Reuses the current listing's parameters; only the listing type, category, leaf flag
            // and searchable flag are overwritten.
            if (listingFragment != null) {
                parameters = listingFragment.getListingParameters();
            } else {
                parameters = new OffersListingParameters();
            }
            parameters.setListingType(ListingType.SHOW_CATEGORY);
            parameters.setCategory(category);
            parameters.setLeaf(category.isLeaf());
            parameters.setSearchable(false);

            // A new fragment replaces the old one, so the scroll setting must be sent to it again.
            listingFragment = OffersListingFragment.create(parameters, getIntent().getData());
            listingFragment.handleEvent(ListingEvents.SCROLL_EVENT,
                !getActivityModules().isThirdPaneEnabled());

            getActivityModules().showFragment(listingFragment, Pane.SECOND,
                OffersListingFragment.getFragmentTag());
        } else {
            final String categoryId = category.getId();
            final String categoryName = category.getName();
            final boolean categoryLeaf = category.isLeaf();
            final String categoryParent = category.getParent();

            final Intent intent = new Intent(this, CategoryListingActivity.class);

            final StringBuilder builder = new StringBuilder();
            builder.append("pl.ixdavia://categoryOffers")
                .append("?cid").append("=").append(Uri.encode(categoryId)).append("&")
                .append("cname").append("=").append(Uri.encode(categoryName)).append("&")
                .append("cleaf").append("=").append(categoryLeaf).append("&")
                .append("cparent").append("=").append(Uri.encode(categoryParent));

            intent.setData(Uri.parse(builder.toString()));
            // The Parcelable cast selects the putExtra overload. The extra is built from the id,
            // name and leaf flag only.
            intent.putExtra("currentCategory", (Parcelable) new CategoryItem(categoryId, categoryName,
                categoryLeaf));

            startActivity(intent);
        }
    }

    @Override
    public final void onOfferChosen(Offer offer) {
        // Offers with a source id open the details screen instead of the third pane.
        if (ActivityUtils.hasSourceId(offer)) {
            ActivityUtils.openOfferDetails(this, offer);
        } else {
            offerFragment = new OfferFragment();
            offerFragment.setOfferData(new OfferItemBuilder(offer).build());
            getActivityModules().showFragment(offerFragment, Pane.THIRD, "OfferFragment");
        }
    }

    @Override
    public final void onRowTypeChanged(ListingLayout rowType) {
        // Changes made while another pane is active are ignored, so the forced ROW layout of the
        // third pane never overwrites the saved choice.
        if (Pane.SECOND.equals(getActivityModules().getActivePane())) {
            listingMode = rowType;
        }
    }

    @Override
    public final void onConfigurationChanged(
        SearchSortFilterConfiguration searchSortFilterConfiguration) { }

    @Override
    public final void onPaneChanged(Pane pane) {
        updateFragmentMode(pane, true);
        updateActionBar(pane, listingFragment);
        updateOptionsMenu(pane, listingFragment);
    }

    private void updateFragmentMode(Pane pane, boolean animate) {
        // Without a third pane, the listing keeps its layout. With one, the second pane restores
        // the saved mode and the third pane forces ROW.
        if (listingFragment != null && getActivityModules().isThirdPaneEnabled()) {
            if (Pane.SECOND.equals(pane)) {
                listingFragment.handleEvent(ListingEvents.VIEW_EVENT, true);
                listingFragment.setListingRowType(listingMode, animate);
            } else if (Pane.THIRD.equals(pane)) {
                listingFragment.handleEvent(ListingEvents.VIEW_EVENT, false);
                listingFragment.setListingRowType(ListingLayout.ROW, animate);
            }
        }
    }

    @Override
    protected final boolean canGoBack() {
        // Back is allowed only if the listing, when present, can go back. In addition, a pane
        // other than the first must be active, a third pane must be enabled, or the category tree
        // itself must be able to go back.
        return (listingFragment == null || listingFragment.canGoBack())
            && (getActivityModules().getActivePane() != Pane.FIRST
                || getActivityModules().isThirdPaneEnabled()
                || categoriesFragment.canGoBack());
    }

    @Override
    protected final String getTrackingScreen() {
        return "/Categories";
    }

    @Override
    public final PaneController getActivityModules() {
        return navigator == null ? super.getActivityModules() : navigator;
    }

    @Override
    public final void closeOverlay() { }
}
