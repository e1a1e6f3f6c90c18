/*
 * Shows category browsing and offer results for a "showCategory" deep link, on top of the search
 * state shared through ResultsActivity. handleIntent resets the per-search fields and reads the
 * category id, name and leaf flag from the URI. It then either adds a fresh CategoriesFragment or
 * restores fragments, filters and sort from savedState, and builds an OffersRequest. Subcategories
 * arrive in onCategoriesLoaded and are listed with the parent selected. Starting a search rebuilds
 * the request from the current CategoryData and sort option and swaps in a new results fragment.
 */
package pl.ixdavia.search;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cz.aukro.R;

import java.util.LinkedList;

import pl.ixdavia.Allegro;
import pl.ixdavia.comm.webapi.CategoryInfo;
import pl.ixdavia.comm.webapi.OffersRequest;
import pl.ixdavia.comm.webapi.SortOrder;
import pl.ixdavia.e.ActivityDelegate;
import pl.ixdavia.search.a.CategoriesCallback;
import pl.ixdavia.search.a.CategoryData;
import pl.ixdavia.search.a.SubcategoryItem;
import pl.ixdavia.search.a.CategorySelectListener;
import pl.ixdavia.search.a.FilterListener;
import pl.ixdavia.search.a.ParametersFragment;
import pl.ixdavia.search.a.SearchDataListener;
import pl.ixdavia.search.a.SearchFragmentAdapter;
import pl.ixdavia.search.a.SearchResultsFragment;
import pl.ixdavia.search.a.SearchStartListener;
import pl.ixdavia.search.a.SortFragment;
import pl.ixdavia.search.a.SortListener;
import pl.ixdavia.search.a.SearchResultsListener;
import pl.ixdavia.util.SearchHelper;

public class CategoryResultsActivity extends ResultsActivity implements CategoriesCallback,
        CategorySelectListener, FilterListener, SearchDataListener, SearchStartListener,
        SearchListener, CategoryResetListener {

    /**
     * Filter values from the parameters screen; null means no filter, and configureOffersRequest
     * then sets none.
     */
    private CategoryData categoryData;
    /**
     * Rebuilt by handleIntent and by onSearchStarted; it stays null until a showCategory intent
     * has been handled.
     */
    private OffersRequest offersRequest;
    private SortOrder sortOption;
    /**
     * The raw "cleaf" parameter: "true" in any letter case turns hasFilter on, while any other
     * value or a missing parameter leaves it off.
     */
    private String categoryLeaf;

    @Override
    final protected void handleIntent(Intent intent) {
        // Stays true unless the saved search type matches the current one; a true value forces a
        // new results fragment.
        boolean savedTypeChanged = true;

        Uri data = intent.getData();
        emptyMessageId = R.string.noSearchResults;
        // Each intent starts from sort position 4, with the previous position kept equal to it.
        sortPosition = 4;
        previousSortPosition = sortPosition;
        selectedCategoryIndex = 0;
        // Results from an earlier category are dropped for every intent.
        results = null;

        if (data != null) {
            authority = data.getAuthority();
            if (authority.equals("showCategory")) {
                searchType = SearchType.SHOW_CATEGORY;
                categoryId = SearchHelper.getCategoryId(data);
                filterLabel = categoryId;
                categoryName = SearchHelper.getCategoryName(data);
                sortLabel = categoryName;
                searchTitle = sortLabel;
                baseCategoryId = categoryId;
                categoryLeaf = data.getQueryParameter("cleaf");
                // For a leaf category the title becomes the "cparent" value in place of the
                // category name.
                hasFilter = Boolean.parseBoolean(categoryLeaf);
                if (hasFilter) {
                    searchTitle = data.getQueryParameter("cparent");
                }

                // The adapter is created once and reused by later intents.
                if (fragmentAdapter == null) {
                    fragmentAdapter = new SearchFragmentAdapter(this, mHandler, controller, this);
                    controller.setAdapter(fragmentAdapter);
                }

                // The old results fragment is removed first, so only one remains in the container.
                removeResultsFragment();
                FragmentManager fm = getSupportFragmentManager();
                // A fresh start clears filters and sort before the first fragment is added.
                if (savedState == null) {
                    categoryData = null;
                    sortOption = null;
                    addResultsFragment(fm);
                } else {
                    SearchType savedTypeKey = (SearchType) savedState.getSerializable(
                            getTypeKey());
                    // Both a missing saved type and a different one leave savedTypeChanged true.
                    if (savedTypeKey != null && searchType.ordinal() == savedTypeKey.ordinal()) {
                        savedTypeChanged = false;
                    }

                    // A new intent discards the saved filter and sort, reattaches the saved
                    // parameters and sort fragments, and resets the adapter's results and sort.
                    if (isNewIntent) {
                        categoryData = null;
                        sortOption = null;
                        restoreCategoryFragments();
                        fragmentAdapter.resetResults();
                        fragmentAdapter.resetSort();
                    } else {
                        resultsFragment = (CategoriesFragment) getSupportFragmentManager()
                                .findFragmentById(R.id.fragment_container);
                        // Saved category state is restored only when the saved search type matches
                        // the current one.
                        if (!savedTypeChanged) {
                            SearchResultsFragment fragment = (SearchResultsFragment) getSupportFragmentManager()
                                    .getFragment(savedState, getResultsFragmentKey());
                            fragmentAdapter.setResultsFragment(fragment);
                            if (SearchType.SHOW_CATEGORY == searchType) {
                                restoreCategoryFragments();
                                // These keys must match the ones written in onSaveInstanceState.
                                sortOption = (SortOrder) savedState.getSerializable("sortOptionKey");
                                sortPosition = savedState.getInt("sortSelectedPositionKey");
                                categoryData = (CategoryData) savedState.getSerializable(
                                        "categoryDataKey");
                                categoryId = savedState.getString("categoryIdKey");
                                categoryName = savedState.getString("categoryNameKey");
                            }
                        }
                    }

                    // A new fragment is also added when the container holds no results fragment
                    // after the restore.
                    if (savedTypeChanged || resultsFragment == null) {
                        addResultsFragment(fm);
                    }
                }

                // Built from whatever categoryData is now, which is null on a fresh start or after
                // a new intent.
                configureOffersRequest(categoryData);
            }
        } else if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            SearchHelper.performSearch(this, intent.getStringExtra(SearchManager.QUERY));
        }

        // Runs for every intent, including search intents and unmatched authorities.
        controller.init();
    }

    /**
     * Reads the fragments stored under the parameters and sort keys; both callers reach it only
     * when savedState is non-null.
     */
    private void restoreCategoryFragments() {
        ParametersFragment fragment = (ParametersFragment) getSupportFragmentManager().getFragment(
                savedState,
                getParametersFragmentKey());
        fragmentAdapter.setParametersFragment(fragment);
        SortFragment sortFragment = (SortFragment) getSupportFragmentManager().
                getFragment(savedState, getSortFragmentKey());
        fragmentAdapter.setSortFragment(sortFragment);
    }

    private void addResultsFragment(FragmentManager fm) {
        FragmentTransaction ft = fm.beginTransaction();
        resultsFragment = new CategoriesFragment();
        ft.add(R.id.fragment_container, resultsFragment);
        // commitAllowingStateLoss lets the add go through even after state was saved; such a
        // commit can be lost if the activity is later restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // handleIntent reads these values back under the same keys.
        super.onSaveInstanceState(outState);
        outState.putSerializable("categoryDataKey", categoryData);
        outState.putSerializable("sortOptionKey", sortOption);
        outState.putString("categoryIdKey", categoryId);
        outState.putString("categoryNameKey", categoryName);
        outState.putInt("sortSelectedPositionKey", sortPosition);
    }

    @Override
    protected final void refreshSelection() {
        super.refreshSelection();
        // Sort is put back to the order snapshotted in onCategoriesLoaded, and the visible
        // selection is refreshed later through the handler.
        sortOption = previousSortOrder;
        mHandler.post(new SelectionRefresher(this));
    }


    @Override
    public final void onCategoriesLoaded(CategoryInfo[] categoryInfos, String baseCategoryId,
            String parentId) {
        // Callbacks for any category other than the current one are ignored.
        if (baseCategoryId.equals(categoryId)) {
            this.baseCategoryId = baseCategoryId;
            previousCategoryName = categoryName;
            // Snapshots the current name and sort as the previous values that refreshSelection
            // returns to.
            previousSortOrder = sortOption;

            results = new LinkedList<>();

            for (CategoryInfo categoryInfo : categoryInfos) {
                SubcategoryItem categoryItem = new SubcategoryItem(categoryInfo, baseCategoryId);
                // Each item gets its own listener bound to that item.
                categoryItem.setListener(new CategoryItemListener(this, categoryItem));
                results.add(categoryItem);
            }

            previousSortPosition = sortPosition;

            // Position of the parent category in the list, counting the header row
            int selected = -1;
            for (int i = 0; i < results.size(); i++) {
                SubcategoryItem item = (SubcategoryItem) results.get(i);
                if (item.getId().equals(parentId)) {
                    // The index is shifted by one for the header row; for example, a parent at
                    // list index 2 is selected as 3, and if ids repeat, the last match wins.
                    selected = i + 1;
                }
            }
            // When the parent is the base category itself, the title falls back to extraTitle and
            // the filter flag is set.
            if (baseCategoryId.equals(parentId)) {
                searchTitle = extraTitle;
                hasFilter = true;
            }
            showCategories(results, baseCategoryId, parentId,
                    searchTitle, false);
            // If the parent is not in the list, the earlier selection is kept (0 after
            // handleIntent).
            if (selected != -1) {
                selectedCategoryIndex = selected;
            }

            // Cleared here so the screen counts as showing categories; onSearchStarted sets it
            // again.
            hasLoadedResults = false;
            refreshSelection();
        }
    }

    @Override
    public final void onCategorySelected(SubcategoryItem item) {
        // Only records the choice; the search itself starts in onSearchStarted.
        categoryId = item.getId();
        categoryName = item.getName();
    }

    @Override
    public final void setCategoryData(CategoryData categoryData) {
        this.categoryData = categoryData;
    }

    private void configureOffersRequest(CategoryData categoryData) {
        // Each call builds a new request for the current categoryId, so filters carry over only
        // through categoryData.
        this.offersRequest = new OffersRequest(this, Allegro.siteConfig, categoryId, 10);

        // The sort may be null, as it is after a fresh start.
        offersRequest.setSortOrder(sortOption);

        if (categoryData != null) {
            offersRequest.setPriceFrom(categoryData.getPriceFrom());
            offersRequest.setPriceTo(categoryData.getPriceTo());
            offersRequest.setLocation(categoryData.getLocation());
            offersRequest.setBuyNow(categoryData.getBuyNow());
            offersRequest.setSellerType(categoryData.getSellerType());
            offersRequest.setSize(categoryData.getSize());
            offersRequest.setColour(categoryData.getColour());
            offersRequest.setFilter(categoryData.getFilter());
        }
    }

    @Override
    public final void onSearchStarted(int page, boolean filterChanged) {
        hasLoadedResults = true;
        pageIndex = page;

        // extraTitle keeps the title of a non-filtered search, and onCategoriesLoaded can later
        // restore it.
        if (!hasFilter && offersRequest != null) {
            extraTitle = searchTitle;
        }

        // After a filter change, a non-empty category name becomes the title.
        if (filterChanged && categoryName != null && categoryName.length() > 0) {
            searchTitle = categoryName;
        }

        removeResultsFragmentNow();

        // The request is rebuilt only if handleIntent has already created one; none is created
        // here.
        if (offersRequest != null) {
            configureOffersRequest(categoryData);
        }

        if (filterChanged) {
            // The empty message switches on a filter change and is not switched back here;
            // handleIntent resets it.
            emptyMessageId = R.string.noOffersForFilter;
        }

        addResultsFragment(getSupportFragmentManager());
        controller.hideSearch();
    }

    @Override
    public final void resetCategory() {
        // Clears the filters and reruns the search for the current page, without marking a filter
        // change.
        categoryData = null;
        onSearchStarted(pageIndex, false);
    }

    @Override
    public final OffersRequest getOffersRequest() {
        return offersRequest;
    }

    @Override
    public final CategoriesCallback getCategoriesCallback() {
        return this;
    }

    @Override
    public final SearchListener getSearchListener() {
        return this;
    }

    @Override
    public final SearchResultsListener getResultsListener() {
        return this;
    }

    @Override
    public final void setFilterPosition(int position) {
        selectedFilterPosition = position;
    }

    @Override
    public final void onEmptyUpdate() {
    }

    @Override
    public final CategoryData getCategoryData() {
        return categoryData;
    }

    @Override
    public final SortListener getSortCallback() {
        return this;
    }

    @Override
    protected final String getResultsFragmentKey() {
        // Fragments saved under this key are looked up again from savedState when the activity is
        // restored.
        return "categoriesCTFragmentKey";
    }

    @Override
    protected final String getParametersFragmentKey() {
        return "categoryParametersFragmentKey";
    }

    @Override
    protected final String getSortFragmentKey() {
        return "sortOptionsFragmentKey";
    }

    @Override
    protected final String getTypeKey() {
        return "categoryResultsTypeKey";
    }

    @Override
    public final SortOrder getSortOption() {
        return sortOption;
    }

    @Override
    public final FilterListener getFilterCallback() {
        return this;
    }

    @Override
    public final void setSortOption(SortOrder order) {
        sortOption = order;
    }

    @Override
    public final ActivityDelegate getSearchView() {
        return controller;
    }
}
