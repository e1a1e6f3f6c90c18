/*
 * Offers listing screen for search, category, user and barcode listings, driven by
 * OffersListingParameters. Creating the view preselects the category and starts a query from the
 * user name, from a looked-up user, or from the search text. Each fetch copies the parameters into
 * both the request input and the shared search configuration, then reports that configuration to
 * the host activity. Empty results for a query can raise a warning or error dialog, and search or
 * category results reload a link loader whose lifecycle follows onActivityCreated, onStart, onStop
 * and onDestroy. Query, user and leaf settings survive recreation through the saved state bundle.
 */
package pl.ixdavia.android.buyers.listings.deprecated;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pl.ixdavia.android.buyers.listings.ListingType;
import pl.ixdavia.android.buyers.listings.dialogs.MessageDialogPresenter;
import pl.ixdavia.android.buyers.listings.filter.UserLoader;
import pl.ixdavia.android.buyers.listings.link.ListingLinkFactory;
import pl.ixdavia.android.buyers.listings.link.ListingLinkLoader;
import pl.ixdavia.android.buyers.listings.loader.SearchSortFilterConfiguration;
import pl.ixdavia.android.buyers.listings.menu.CategoriesMenuController;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.api.input.OffersInput;
import pl.ixdavia.api.model.OffersMethodV2Results;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Deprecated
public final class OffersListingFragment extends ListingFragment {

    /**
     * Stays false until the first location-eligible results arrive; after that, each new result
     * set replaces the loader with a fresh, started instance.
     */
    private boolean trackerStarted;
    /**
     * The host activity, set in onAttach and cleared in onDetach; it is null outside that span,
     * which is why fetchOffers checks it.
     */
    private FilterListener filterListener;
    private ListingLinkLoader locationTracker;
    /**
     * Created only for user listings that have an id but no name; onDestroy cancels and releases
     * it.
     */
    private UserLoader offersLoader;

    /**
     * Passes both arguments to initWithParameters before returning the new fragment.
     */
    public static OffersListingFragment create(final OffersListingParameters params, final Uri listingUri) {
        final OffersListingFragment instance = new OffersListingFragment();
        instance.initWithParameters(params, listingUri);
        return instance;
    }

    @Override
    protected void fetchOffers(final OffersInput offersInput) {
        // The same five values go into the search configuration and the request input so the two
        // stay in step; search by EAN is true exactly when the listing type is BARCODE_SEARCH.
        searchConfiguration.setQuery(listingParameters.getQuery());
        searchConfiguration.setUserId(listingParameters.getUserId());
        searchConfiguration.setSearchInDescription(listingParameters.isSearchInDescription());
        searchConfiguration.setSearchInEnded(listingParameters.isSearchInEnded());
        searchConfiguration.setSearchByEan(listingParameters.getListingType() == ListingType.BARCODE_SEARCH);

        offersInput.setSearchString(listingParameters.getQuery());
        offersInput.setUserId(listingParameters.getUserId());
        offersInput.setSearchInDescription(listingParameters.isSearchInDescription());
        offersInput.setSearchInEnded(listingParameters.isSearchInEnded());
        offersInput.setSearchByEan(listingParameters.getListingType() == ListingType.BARCODE_SEARCH);

        if (filterListener != null) {
            filterListener.onConfigurationChanged(searchConfiguration);
        }
    }

    public SearchSortFilterConfiguration getSearchConfiguration() {
        return searchConfiguration;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        final CategoriesMenuController menuController = listingController.getCategoriesMenu();
        // Preselects the menu's category whenever the parameters carry one.
        if (listingParameters.getCategory() != null) {
            menuController.setCategoryId(listingParameters.getCategory().getId());
        }
        ListingType listingType = listingParameters.getListingType();
        // A known user name is searched at once; with only a user id, the name is loaded first and
        // QueryListener applies it when the loader reports back.
        if (listingType == ListingType.USER_OFFERS) {
            if (listingParameters.getUserName() != null) {
                applySearchQuery(listingParameters.getUserName());
            } else if (listingParameters.getUserId() != null) {
                offersLoader = new UserLoader(
                        new ApiClientFactory().createApiClient(getActivity()),
                        AndroidSchedulers.mainThread(),
                        Schedulers.io(),
                        listingParameters.getUserId());
                offersLoader.loadUser(new QueryListener(this));
            }
        } else if (listingType == ListingType.SEARCH) {
            applySearchQuery(listingParameters.getQuery());
            // The title wraps the query in double quotes, so a query of shoes shows as "shoes".
            setAdapterTitle('\"' + listingParameters.getQuery() + '\"');
            updateRowButtons(true);
        }
        return view;
    }

    @Override
    public void handleResults(final OffersMethodV2Results results) {
        super.handleResults(results);

        boolean isLocationEligible = false;
        // Counts as empty only when a query was set and non-null results report a count of zero.
        boolean isNoProductsFound = (listingParameters.getQuery() != null && results != null && results.getCount() == 0);

        // Dialogs need the fragment to be attached and not being removed.
        if (isNoProductsFound && isAdded() && !isRemoving()) {
            final CategoryItem categoryItem = listingParameters.getCategory();
            FragmentActivity fragmentActivity = getActivity();

            if (listingParameters.getListingType() == ListingType.USER_OFFERS) {
                new MessageDialogPresenter(fragmentActivity).showWarningMessage(listingParameters.getUserName());
            } else if (listingParameters.getListingType() == ListingType.SEARCH
                    && categoryItem != null
                    && !"0".equals(categoryItem.getId())) {
                new MessageDialogPresenter(fragmentActivity).showErrorMessage(categoryItem.getName());
            }
        }

        // Only search and category listings reload the link loader; this assignment replaces the
        // initial false.
        isLocationEligible = listingParameters.getListingType().equals(ListingType.SEARCH)
                || listingParameters.getListingType().equals(ListingType.SHOW_CATEGORY);

        if (isLocationEligible) {
            // The first results reuse the loader created in onActivityCreated; later ones get a fresh loader.
            if (trackerStarted) {
                locationTracker.onStop();
                locationTracker = ListingLinkFactory.create(getActivity());
                locationTracker.onStart();
            } else {
                trackerStarted = true;
            }
            locationTracker.load(listingParameters);
        }
    }

    @Override
    public void onData(Object data) {
        // The cast throws ClassCastException for any other data type, while null passes on to
        // handleResults, which then skips the empty-results dialogs.
        OffersMethodV2Results offersResults = (OffersMethodV2Results) data;
        handleResults(offersResults);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onStart and onStop dereference the loader, so they depend on it being created here
        // first.
        locationTracker = ListingLinkFactory.create(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        locationTracker.onStart();
    }

    @Override
    public void onStop() {
        // The loader is stopped before the superclass stops.
        locationTracker.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        locationTracker = null;
        if (offersLoader != null) {
            // A pending user lookup is cancelled and released before the superclass is destroyed.
            offersLoader.cancel();
            offersLoader = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCategorySelected(String categoryId, String categoryName, String parentCategoryId, int categoryLevel) {
        // The category is rebuilt from the selected id and its parent id, keeping the current leaf
        // flag; the listing counts as top level only when the category level is 0.
        listingParameters.setCategory(new CategoryItem(parentCategoryId, categoryId, listingParameters.isLeaf()));
        listingParameters.setCategoryName(categoryName);
        listingParameters.setTopLevel(categoryLevel == 0);

        // User listings keep their user-name query, while every other type searches by the new
        // category id.
        if (listingParameters.getListingType() != ListingType.USER_OFFERS) {
            applySearchQuery(categoryId);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement FilterListener, or the cast throws ClassCastException
        // on attach.
        filterListener = (FilterListener) activity;
    }

    @Override
    public void onDetach() {
        filterListener = null;
        super.onDetach();
    }

    @Override
    protected void onRestoreInstanceState(final Bundle state) {
        super.onRestoreInstanceState(state);
        // A value is restored only when its key is present, so the existing parameter value stays
        // for any absent key.
        if (state != null) {
            if (state.containsKey("query")) listingParameters.setQuery(state.getString("query"));
            if (state.containsKey("userId")) listingParameters.setUserId(state.getString("userId"));
            if (state.containsKey("userName")) listingParameters.setUserName(state.getString("userName"));
            if (state.containsKey("isLeaf")) listingParameters.setLeaf(state.getBoolean("isLeaf"));
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("query", listingParameters.getQuery());
        outState.putString("userId", listingParameters.getUserId());
        outState.putString("userName", listingParameters.getUserName());
        outState.putBoolean("isLeaf", listingParameters.isLeaf());
        outState.putBoolean("searchInDescription", listingParameters.isSearchInDescription());
        outState.putBoolean("searchInEnded", listingParameters.isSearchInEnded());
    }
}
