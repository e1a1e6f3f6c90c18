/*
 * Support fragment that shows a category tree the user drills into, reporting picks to its host
 * activity. onCreate builds the tree state, an adapter and a CategoriesLoader given this fragment
 * as callback. selectCategory records a pick and requests that category's children, and
 * onCategoriesUpdated rebuilds the tree state and adapter items from the path and categories it
 * receives. The host must implement MenuCallback, which onFilterClick notifies. The tree state and
 * listing type are kept in the saved-instance bundle.
 */
package pl.ixdavia.android.buyers.listings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

import pl.ixdavia.android.buyers.stub.BuyersStub;
import pl.ixdavia.android.buyers.listings.deprecated.ListingTypeHolder;
import pl.ixdavia.android.buyers.listings.loader.SearchSortFilterConfiguration;
import pl.ixdavia.android.buyers.listings.menu.CategoriesAdapter;
import pl.ixdavia.android.buyers.listings.menu.CategoriesListener;
import pl.ixdavia.android.buyers.listings.menu.CategoriesLoader;
import pl.ixdavia.android.buyers.listings.menu.CategoriesTreeListener;
import pl.ixdavia.android.buyers.listings.menu.CategoriesTreeView;
import pl.ixdavia.android.buyers.listings.menu.CategoryTreeItem;
import pl.ixdavia.android.buyers.listings.menu.CategoryListBuilder;
import pl.ixdavia.android.buyers.listings.menu.CategoryTreeState;
import pl.ixdavia.android.buyers.listings.menu.ItemState;
import pl.ixdavia.android.buyers.listings.menu.MenuCallback;
import pl.ixdavia.android.buyers.listings.menu.SlideDirection;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.AnalyticsEvents;
import pl.ixdavia.api.model.SearchCategory;

public final class SubcategoryFragment extends Fragment implements CategoriesTreeListener, CategoriesListener {
    private final BuyersStub eventTracker = new BuyersStub();

    private CategoryTreeState categoryTree;
    private ListingTypeHolder listingParameters;
    private CategoriesAdapter categoriesAdapter;
    private MenuCallback listener;
    private CategoriesTreeView categoriesTreeView;
    private CategoriesLoader categoriesPresenter;
    /**
     * This is the default configuration until applyConfiguration replaces it. onFilterClick writes
     * the chosen category id into whichever instance is current, and getConfiguration returns that
     * same object.
     */
    private SearchSortFilterConfiguration configuration = new SearchSortFilterConfiguration(false, false);
    private View fragmentView;

    public static SubcategoryFragment newInstance(ListingTypeHolder listingParameters) {
        final SubcategoryFragment fragment = new SubcategoryFragment();
        Bundle args = new Bundle();
        // onCreate reads the holder back under this key and casts it without a check, so instances
        // should be made through newInstance.
        args.putSerializable("BUNDLE_LISTING_PARAMETERS", listingParameters);
        fragment.setArguments(args);
        return fragment;
    }

    public static String getFragmentTag() {
        return "SubcategoryFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained, so a configuration change does not run onCreate again and the adapter, loader
        // and tree state carry over; onAttach still rebinds the listener.
        setRetainInstance(true);

        // The adapter and loader get the application context, since in a retained fragment they
        // outlive any one activity.
        final Context context = getActivity().getApplicationContext();

        listingParameters = (ListingTypeHolder) getArguments().getSerializable("BUNDLE_LISTING_PARAMETERS");
        categoriesAdapter = new CategoriesAdapter(context, new LinkedList<CategoryTreeItem>());
        categoriesPresenter = new CategoriesLoader(context, this);
        categoryTree = new CategoryTreeState();

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("listingType")) {
                // The listing type is stored by ordinal, so reordering ListingType constants
                // changes what a saved state restores, and a stale ordinal throws
                // ArrayIndexOutOfBoundsException.
                final int type = savedInstanceState.getInt("listingType");
                listingParameters.setListingType(ListingType.values()[type]);
            }

            if (savedInstanceState.containsKey("treeCategoryData")) {
                categoryTree = (CategoryTreeState) savedInstanceState.getSerializable("treeCategoryData");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A null type is not saved, so a later restore keeps the holder's own type.
        if (listingParameters.getListingType() != null) {
            outState.putInt("listingType", listingParameters.getListingType().ordinal());
        }

        outState.putSerializable("treeCategoryData", categoryTree);
    }

    /**
     * Needs onCreate to have run, because it uses the tree state and the loader. A configuration
     * without a category id is stored but starts no load and leaves the tree as it was.
     */
    public void applyConfiguration(final SearchSortFilterConfiguration configuration) {
        this.configuration = configuration;
        if (configuration.getCategoryId() != null) {
            categoryTree.setCategoryId(configuration.getCategoryId());
            categoriesPresenter.load(this.configuration, null, this.configuration.getCategoryId());
        }
    }

    public SearchSortFilterConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(ListingLayoutResources.subcategory_fragment, container, false);
        setupCategoriesView(categoriesAdapter);
        return fragmentView;
    }

    /**
     * The footer starts hidden and disabled; onCategoriesUpdated re-enables it only when
     * subcategories exist.
     */
    private void setupCategoriesView(final CategoriesAdapter categoriesAdapter) {
        categoriesTreeView = (CategoriesTreeView) fragmentView.findViewById(ListingViewIdResources.categories_tree);
        categoriesTreeView.setListener(this);
        categoriesTreeView.setAdapter(categoriesAdapter);

        categoriesTreeView.setFooterVisible(false);
        categoriesTreeView.setFooterEnabled(false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement MenuCallback or this cast throws ClassCastException;
        // onFilterClick calls the listener with no null check, so it must run only while attached.
        listener = (MenuCallback) activity;
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    private void selectCategory(int position) {
        // Positions outside the adapter, such as -1 or the item count, are ignored, as are items
        // that are not clickable.
        if ((position < 0) || (position >= categoriesAdapter.getCount())) {
            return;
        }

        final CategoryTreeItem item = (CategoryTreeItem) categoriesAdapter.getItem(position);
        if (item.isClickable()) {
            categoryTree.setSelectedCategory(item);
            categoryTree.setSelectedIndex(position);

            final CategoriesTreeView view = categoriesTreeView;
            final int itemState = item.getState();

            // Position 0, or position 1 holding an item in STATE_PARENT, slides left; position 1
            // in any other state, or any later position, slides right.
            if ((position == 0) || ((position == 1) && (itemState == ItemState.STATE_PARENT))) {
                view.showLoading(SlideDirection.LEFT);
            } else {
                view.showLoading(SlideDirection.RIGHT);
            }

            categoryTree.setCategoryId(item.getId());
            categoryTree.setSearchPhrase(item.getName());
            categoriesPresenter.load(configuration, null, item.getId());
        }
    }

    private boolean hasSubcategories() {
        return (categoryTree.getCategories() != null) && !categoryTree.getCategories().isEmpty();
    }

    @Override
    public void onResetClick() {
        // Re-runs the last pick and reloads its children; an index out of range does nothing.
        selectCategory(categoryTree.getSelectedIndex());
    }

    @Override
    public void onCategorySelected(int position) {
        // If selectCategory ignored the position, onFilterClick still reports the previously
        // selected category, if there is one.
        selectCategory(position);
        onFilterClick();
    }

    @Override
    public void onFilterClick() {
        // Without a selection nothing reaches the host, but the footer is still disabled and the
        // event is still tracked.
        if (categoryTree.getSelectedCategory() != null) {
            configuration.setCategoryId(categoryTree.getSelectedCategory().getId());

            listener.onItemSelected(categoryTree.getSelectedCategory(),
                    categoryTree.getPreviousCategory(),
                    categoryTree.getSelectedIndex());
        }
        categoriesTreeView.setFooterEnabled(false);

        AnalyticsManager.getInstance().trackEvent(AnalyticsEvents.FILTER_LISTING_BY_CATEGORY);
    }

    @Override
    public void onCategoriesUpdated(final List<SearchCategory> path, final List<SearchCategory> categories) {
        // Results that arrive while the fragment is not added, or while it is being removed, are
        // dropped.
        if (isAdded() && !isRemoving()) {
            // The listing type must be set here. Whether it is searchable sets the tree's expanded
            // flag, which is read back as hasPath for the builder.
            categoryTree.setExpanded(listingParameters.getListingType().isSearchable());
            final boolean hasPath = categoryTree.isExpanded();

            categoryTree.clearPath();
            for (SearchCategory parent : path) {
                categoryTree.addToPath(new CategoryTreeItem(parent));
            }

            categoryTree.clearCategories();
            for (SearchCategory category : categories) {
                // Categories with no items are dropped, so counts 5, 0 and 2 keep two entries.
                if (category.getItemsCount() > 0) {
                    categoryTree.addCategory(new CategoryTreeItem(category));
                }
            }

            final List<CategoryTreeItem> treeItems = new CategoryListBuilder(
                    categoryTree.getPath(),
                    categoryTree.getCategories(),
                    categoryTree.getCategoryId(),
                    hasPath).build(getActivity().getApplicationContext());

            // The content or error view and the footer state both follow the filtered list, not
            // the raw input.
            if (hasSubcategories()) {
                categoriesTreeView.showContent();
            } else {
                categoriesTreeView.showError(ListingResourceIds.no_subcategories);
            }

            final boolean hasSubcategories = hasSubcategories();
            categoriesTreeView.setFooterEnabled(hasSubcategories);

            final Context context = getActivity().getApplicationContext();

            // The adapter is normally created in onCreate; this fallback builds one and wires it
            // in only if the view already exists.
            if (categoriesAdapter == null) {
                categoriesAdapter = new CategoriesAdapter(context, treeItems);
                if (fragmentView != null) {
                    setupCategoriesView(categoriesAdapter);
                }
            }
            categoriesAdapter.setCategories(treeItems);
            categoriesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearTree() {
        if (categoriesTreeView != null) {
            categoriesTreeView.showEmpty();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
