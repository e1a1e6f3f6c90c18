/*
 * Builds an offer listing from the intent and arranges it across panes. processIntent first has
 * the subclass fill the search fields through onHandleIntent, then bundles them into
 * OffersListingParameters. On dual-pane layouts it puts a SubcategoryFragment in the first pane
 * and the listing in the second; otherwise the listing goes alone in the first. Pane changes,
 * restores and filter updates keep the listing's view mode, row layout, scroll state and the
 * subcategory panel in line. The row layout chosen in the second pane survives recreation through
 * the saved state.
 */
package pl.ixdavia.listing;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cz.aukro.R;

import pl.ixdavia.Pane;
import pl.ixdavia.PaneListener;
import pl.ixdavia.android.buyers.listings.ListingType;
import pl.ixdavia.android.buyers.listings.ListingLayout;
import pl.ixdavia.android.buyers.listings.SubcategoryFragment;
import pl.ixdavia.android.buyers.listings.deprecated.FilterListener;
import pl.ixdavia.android.buyers.listings.deprecated.ListingEvents;
import pl.ixdavia.android.buyers.listings.deprecated.ListingTypeHolder;
import pl.ixdavia.android.buyers.listings.deprecated.OffersListingFragment;
import pl.ixdavia.android.buyers.listings.deprecated.OffersListingParameters;
import pl.ixdavia.android.buyers.listings.deprecated.OffersListingParametersBuilder;
import pl.ixdavia.android.buyers.listings.loader.SearchSortFilterConfiguration;
import pl.ixdavia.android.buyers.listings.menu.CategoryTreeItem;
import pl.ixdavia.android.buyers.listings.menu.MenuCallback;
import pl.ixdavia.android.buyers.offers.OfferFragment;
import pl.ixdavia.android.buyers.offers.OfferFragmentListener;
import pl.ixdavia.android.buyers.offers.model.OfferItem;
import pl.ixdavia.android.buyers.offers.model.OfferItemBuilder;
import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.api.model.Offer;
import pl.ixdavia.listing.category.CategoryResolver;
import pl.ixdavia.search.suggestions.SearchNavigator;
import pl.ixdavia.search.suggestions.SearchRequest;
import pl.ixdavia.search.suggestions.SearchRequestBuilder;
import pl.ixdavia.util.ActivityUtils;

/**
 * Base activity for offer listings shown in one or more panes.
 */
public abstract class ListingActivity extends BaseListingActivity implements FilterListener, MenuCallback, OfferFragmentListener, PaneListener {

    /**
     * Search inputs that subclasses fill in onHandleIntent before processIntent builds the listing
     * parameters from them.
     */
    protected CategoryItem category;
    protected String query;
    protected boolean searchInDescription;
    protected boolean searchInEnded;
    protected boolean leafCategory;
    protected String userId;
    protected String userName;

    protected SubcategoryFragment subcategoryFragment;
    /**
     * Row layout used while the second pane is active. It starts as ROW, changes only while the
     * second pane is active, and is saved across recreation.
     */
    protected ListingLayout layoutMode = ListingLayout.ROW;
    protected OfferFragment offerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked by key, so a missing entry keeps the ROW default.
        if (savedInstanceState != null && savedInstanceState.containsKey("dualLayoutListingState")) {
            layoutMode = (ListingLayout) savedInstanceState.getSerializable("dualLayoutListingState");
        }
        getNavigator().addListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applies the pane state without toggling the row type; onPaneChanged passes true instead.
        updateListing(getNavigator().getActivePane(), false);
        updateActionBar(getNavigator().getActivePane(), listingFragment);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy runs.
        getNavigator().removeListener(this);
        super.onDestroy();
    }

    @Override
    protected final void processIntent(Intent intent) {
        // Must run first: the category, query, user and search flags it sets are read by the
        // builder below.
        onHandleIntent(intent);
        Pane pane = Pane.FIRST;
        OffersListingParameters parameters = new OffersListingParametersBuilder().searchType(getListingType())
                .category(category).query(query).userId(userId).userName(userName).leaf(leafCategory)
                .searchInDescription(searchInDescription).searchInEnded(searchInEnded).build();
        // Dual-pane turns smart and searchable off and moves the listing to the second pane.
        // Single-pane turns both on and keeps the listing in the first pane.
        if (getNavigator().isDualPane()) {
            ListingTypeHolder listingTypeHolder = new ListingTypeHolder();
            listingTypeHolder.setListingType(getListingType());
            subcategoryFragment = SubcategoryFragment.newInstance(listingTypeHolder);

            getNavigator().showFragment(subcategoryFragment, Pane.FIRST, "SubcategoryFragment");
            parameters.setSmart(false);
            parameters.setSearchable(false);
            pane = Pane.SECOND;
        } else {
            parameters.setSmart(true);
            parameters.setSearchable(true);
        }
        // The intent's data URI is passed to the new listing along with the parameters.
        listingFragment = OffersListingFragment.create(parameters, intent.getData());

        showListing(listingFragment, pane, false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("dualLayoutListingState", layoutMode);
    }

    @Override
    protected final void restoreFragments() {
        // super has already set listingFragment; the lookup is repeated here with the more
        // specific OffersListingFragment type.
        super.restoreFragments();
        listingFragment = (OffersListingFragment) getSupportFragmentManager().findFragmentByTag(OffersListingFragment.getFragmentTag());
        subcategoryFragment = (SubcategoryFragment) getSupportFragmentManager().findFragmentByTag(SubcategoryFragment.getFragmentTag());
        offerFragment = (OfferFragment) getSupportFragmentManager().findFragmentByTag("OfferFragment");
        // Sends true for the scroll event when the third pane is disabled, then passes the
        // listing's search configuration to the subcategory panel. Both calls require the listing
        // fragment to be found.
        listingFragment.handleEvent(ListingEvents.SCROLL_EVENT, !getNavigator().isThirdPaneEnabled());
        onConfigurationChanged(((OffersListingFragment) listingFragment).getSearchConfiguration());
    }

    @Override
    public final void onConfigurationChanged(SearchSortFilterConfiguration filterParameters) {
        // Applied only when a subcategory fragment exists and the third pane is enabled.
        if (subcategoryFragment != null && getNavigator().isThirdPaneEnabled()) {
            subcategoryFragment.applyConfiguration(filterParameters);
        }
    }

    @Override
    public final void onItemSelected(CategoryTreeItem subcategory, CategoryTreeItem parentCategory, int position) {
        // The listing is first given the new category's name, id, parent name and position, then
        // told to refresh.
        listingFragment.onCategorySelected(subcategory.getName(), subcategory.getId(), parentCategory.getName(), position);
        listingFragment.onListingChanged();
    }

    @Override
    public final void onOfferChosen(Offer offer) {
        // Offers with a source id open their details screen. On dual-pane layouts a new
        // OfferFragment goes into the third pane. Otherwise the watch module receives the offer
        // with the listing's current query and category.
        if (ActivityUtils.hasSourceId(offer)) {
            ActivityUtils.openOfferDetails(this, offer);
        } else if (getNavigator().isDualPane()) {
            offerFragment = new OfferFragment();
            OfferItem offerItem = new OfferItemBuilder(offer).build();
            offerFragment.setOfferData(offerItem);

            getNavigator().showFragment(offerFragment, Pane.THIRD, "OfferFragment");
        } else {
            offerNavigator.watchOfferFromCategory(this, offer, listingFragment.getListingParameters().getQuery(),
                    listingFragment.getListingParameters().getCategory());
        }
    }

    @Override
    public final void onRowTypeChanged(ListingLayout rowType) {
        // Saved only while the second pane is active, so layout changes made while another pane is
        // active do not overwrite it.
        if (Pane.SECOND.equals(getNavigator().getActivePane())) {
            this.layoutMode = rowType;
        }
    }

    @Override
    public final void onPaneChanged(@NonNull Pane pane) {
        updateListing(pane, true);
        updateActionBar(pane, listingFragment);
        updateOptionsMenu(pane, listingFragment);
    }

    @Override
    public final void onHidden() {
    }

    /**
     * With the third pane enabled, the second pane sends VIEW_EVENT true with the saved layout,
     * and the third sends VIEW_EVENT false with ROW. Either way, SCROLL_EVENT false follows.
     * toggleRowType is passed straight to setListingRowType.
     */
    private void updateListing(Pane pane, boolean toggleRowType) {
        if (listingFragment != null && getNavigator().isThirdPaneEnabled()) {
            if (Pane.SECOND.equals(pane)) {
                listingFragment.handleEvent(ListingEvents.VIEW_EVENT, true);
                listingFragment.setListingRowType(layoutMode, toggleRowType);
            } else if (Pane.THIRD.equals(pane)) {
                listingFragment.handleEvent(ListingEvents.VIEW_EVENT, false);
                listingFragment.setListingRowType(ListingLayout.ROW, toggleRowType);
            }
            listingFragment.handleEvent(ListingEvents.SCROLL_EVENT, false);
        }
    }

    @Override
    public final void closeOverlay() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request codes 301 and 302, success starts a new search over all categories with the
        // listing's current query; any other result closes the activity.
        if (requestCode == 302 || requestCode == 301) {
            if (resultCode == RESULT_OK) {
                SearchRequest parameters =
                        new SearchRequestBuilder().withDefaults().category(new CategoryItem("0",
                                getString(R.string.ls_all_categories), false)).query(listingFragment.getListingParameters().getQuery())
                                .build();
                new SearchNavigator().startSearch(this, parameters);
            } else {
                finish();
            }
        }
    }

    /**
     * For the categoryOffers and search authorities, the category comes from the currentCategory
     * extra. For the host literal checked here, when data is present, it is resolved from the URI.
     * Anything else, including a null authority, gives the all-categories item with id 0.
     */
    protected final CategoryItem resolveCategory(@NonNull Intent intent, @Nullable String authority) {
        Uri data = intent.getData();
        return (!"categoryOffers".equals(authority) && !"search".equals(authority))
                ? ("ixdavia.pl".equals(authority) && data != null)
                        ? new CategoryResolver(this).resolve(data)
                        : new CategoryItem("0", getString(R.string.ls_all_categories), false)
                : (CategoryItem) intent.getParcelableExtra("currentCategory");
    }

    /**
     * True only for categoryOffers URIs whose cleaf parameter parses as true. A missing parameter
     * gives false, because parseBoolean returns false for null.
     */
    protected static boolean isLeafCategory(@NonNull Intent intent, @Nullable String authority) {
        Uri data = intent.getData();
        return "categoryOffers".equals(authority) && data != null && Boolean.parseBoolean(data.getQueryParameter("cleaf"));
    }

    /**
     * Called first in processIntent to fill the search fields before the parameters are built.
     */
    protected abstract void onHandleIntent(Intent intent);

    /**
     * Used for the listing parameters and for the subcategory panel's type holder.
     */
    protected abstract ListingType getListingType();

}
