/*
 * Coordinates the listing screen's three menu panels (categories, filters and sort) and writes
 * their choices into a shared SearchSortFilterConfiguration, reporting to a ListingCallback. The
 * constructor builds the panels. attach(Activity) must then run to find the items container,
 * create the MenuHeaders controller and register the panels at indices 0, 1 and 2. Loaded search
 * results arrive in onDataLoaded, which pushes the category path and filter data back into the
 * panels. Which panel is open is kept in three flags that survive a view rebuild or a saved Bundle
 * and are reapplied in attach.
 */
package pl.ixdavia.android.buyers.listings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

import pl.ixdavia.android.buyers.listings.filters.ListingFiltersView;
import pl.ixdavia.android.buyers.listings.filters.ListingFiltersViewBuilder;
import pl.ixdavia.android.buyers.listings.loader.LoadListener;
import pl.ixdavia.android.buyers.listings.loader.SearchSortFilterConfiguration;
import pl.ixdavia.android.buyers.listings.menu.CategoriesMenuController;
import pl.ixdavia.android.buyers.listings.menu.CategoryTreeItem;
import pl.ixdavia.android.buyers.listings.menu.FiltersListener;
import pl.ixdavia.android.buyers.listings.menu.MenuCallback;
import pl.ixdavia.android.buyers.listings.menu.MenuHeaders;
import pl.ixdavia.android.buyers.listings.menu.SortMenuListener;
import pl.ixdavia.android.buyers.listings.animation.AnimatedPanel;
import pl.ixdavia.android.buyers.listings.sort.SortPanel;
import pl.ixdavia.api.input.FilterInput;
import pl.ixdavia.api.model.OffersMethodV2Results;
import pl.ixdavia.api.model.SearchCategoriesResults;
import pl.ixdavia.api.model.SearchCategory;
import pl.ixdavia.api.model.Sort;

/**
 * Passes itself to each panel it creates, as load listener, sort listener, menu callback or
 * filters listener, so the panels' events come back through the handlers below.
 */
public class ListingPresenter implements LoadListener<OffersMethodV2Results>,
        SortMenuListener, MenuCallback, FiltersListener {

    /**
     * This must be non-null before onItemSelected, onSortChanged, onLoaded or onDataLoaded run,
     * because those call it without a check. The dismissal handlers skip a null callback.
     */
    protected ListingCallback callback;

    /**
     * Created in attach, so it is null until then. The collapse, show and updateTitle methods
     * check for null; canGoBack and getMenuView do not.
     */
    protected MenuHeaders menuController;
    protected CategoriesMenuController categoriesMenu;
    private SortPanel sortMenu;
    private ListingFiltersView filtersMenu;

    /**
     * Refreshed from the panels by saveVisibility, or set from a Bundle, and read in attach to
     * reopen a panel.
     */
    private boolean categoriesVisible;
    private boolean filtersVisible;
    private boolean sortingVisible;

    /**
     * Shared search state: the handlers write category, sort, filters and parameters into it, and
     * onDataLoaded reads the category id back.
     */
    private SearchSortFilterConfiguration configuration;
    private ListingType listingType;

    /**
     * The view found in attach under items_panel. Panels not already in the activity layout are
     * added to it.
     */
    private ViewGroup listContainer;

    public ListingPresenter(Context context, ListingCallback callback,
            SearchSortFilterConfiguration configuration, ListingType listingType) {
        this.callback = callback;
        this.configuration = configuration;
        this.listingType = listingType;

        // Built through the overridable factory, which reads configuration and listingType, so
        // those two fields must be assigned above first.
        categoriesMenu = createCategoriesMenu(context);

        sortMenu = new SortPanel(ListingLayoutResources.SORT_FACET, listingType, this);

        // Only a category listing gives the filters panel its configured category. Every other
        // type passes "0"; for example, a SEARCH listing always starts its filters at "0".
        final String categoryId;
        if (listingType == ListingType.SHOW_CATEGORY) {
            categoryId = configuration.getCategoryId();
        } else {
            categoryId = "0";
        }

        // The presenter acts as both data loader and search-params listener for the filters panel.
        filtersMenu = new ListingFiltersViewBuilder()
                .setContext(context)
                .setLayoutRes(ListingLayoutResources.FILTERS_LAYOUT)
                .setCategoryId(categoryId)
                .setDataLoader(this)
                .setSearchParamsListener(this)
                .setListingType(listingType)
                .build();
    }

    /**
     * Must run after construction and before getMenuView or canGoBack. Run again after a view
     * rebuild, it replaces the container and header controller and re-registers the same three
     * panels.
     */
    public void attach(Activity activity) {
        listContainer = (ViewGroup) activity.findViewById(ListingViewIdResources.items_panel);
        menuController = new MenuHeaders(activity);
        menuController.createView(activity.getLayoutInflater());

        // These indices match the ones hideHeader and showHeader use below: 0 is categories, 1 is
        // filters, 2 is sort.
        attachSection(activity, 0, categoriesMenu);
        attachSection(activity, 1, filtersMenu);
        attachSection(activity, 2, sortMenu);

        // Only the first open panel, in the order categories, filters, sort, is reopened, so at
        // most one panel shows after a restore.
        if (categoriesVisible) {
            categoriesMenu.animateShow(true);
        } else if (filtersVisible) {
            filtersMenu.animateShow(true);
        } else if (sortingVisible) {
            sortMenu.animateShow(true);
        }

        // A barcode search hides header 2, the sort header.
        if (listingType == ListingType.BARCODE_SEARCH) {
            menuController.hideHeader(2);
        }
    }

    /**
     * Snapshots which panel is open while the panels still exist, so the next attach can reopen
     * it.
     */
    public final void onDestroyView() {
        saveVisibility();
    }

    /**
     * Refreshes the flags from the panels first, so the Bundle gets their current state and not an
     * older snapshot.
     */
    public final void onSaveInstanceState(Bundle outState) {
        saveVisibility();

        outState.putBoolean("categoriesVisibility", categoriesVisible);
        outState.putBoolean("filtersViewVisibility", filtersVisible);
        outState.putBoolean("sortingViewVisibility", sortingVisible);
    }

    /**
     * A null Bundle leaves the flags unchanged. A missing key reads as false, so that panel is not
     * reopened.
     */
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            categoriesVisible = savedInstanceState.getBoolean("categoriesVisibility");
            filtersVisible = savedInstanceState.getBoolean("filtersViewVisibility");
            sortingVisible = savedInstanceState.getBoolean("sortingViewVisibility");
        }
    }

    /**
     * Reads all three panels, which the constructor always creates.
     */
    private void saveVisibility() {
        categoriesVisible = categoriesMenu.isVisible();
        filtersVisible = filtersMenu.isVisible();
        sortingVisible = sortMenu.isVisible();
    }

    /**
     * Called from the constructor, so an override runs before any field initialisers of a
     * subclass. The presenter itself is passed as the menu callback.
     */
    protected CategoriesMenuController createCategoriesMenu(Context context) {
        return new CategoriesMenuController(
                context,
                ListingLayoutResources.CATEGORY_TREE_MENU_LAYOUT,
                this,
                configuration,
                listingType);
    }

    /**
     * Lets the panel bind to the activity. When attachIfPresent returns false, the view returned
     * by detach(true) is added to listContainer. Either way, the panel is then registered with the
     * header controller under index, so listContainer must already be set.
     */
    private void attachSection(Activity activity, int index, AnimatedPanel panel) {
        panel.attach(activity);
        if (!panel.attachIfPresent(activity)) {
            listContainer.addView(panel.detach(true));
        }
        menuController.registerController(index, panel);
    }

    /**
     * Stores the chosen category id, signals a listing change, then reports the names. parent must
     * be non-null because its name is read.
     */
    @Override
    public void onItemSelected(CategoryTreeItem selected, CategoryTreeItem parent, int level) {
        configuration.setCategoryId(selected.getId());
        callback.onListingChanged();
        callback.onCategorySelected(selected.getName(), parent.getName(), selected.getId(), level);
    }

    @Override
    public final void onHidden() {
        if (callback != null) {
            callback.onMenuDismissed();
        }
    }

    /**
     * Only stores the sort and signals a listing change; the callback's onSortSelected is not
     * called here.
     */
    @Override
    public void onSortChanged(Sort sort) {
        configuration.setSort(sort);
        callback.onListingChanged();
    }

    @Override
    public final void onMenuDismissed() {
        if (callback != null) {
            callback.onMenuDismissed();
        }
    }

    /**
     * Forwards a finished load as a listing change.
     */
    @Override
    public final void onLoaded() {
        callback.onListingChanged();
    }

    /**
     * A null result is ignored. Otherwise getCategories() is read, so the result must carry
     * categories.
     */
    public final void onDataLoaded(OffersMethodV2Results object) {
        if (object == null) {
            return;
        }
        if (categoriesMenu != null) {
            final List<SearchCategory> path = object.getCategories().getPath();
            // The last path entry is the current category, and its index is passed as the level.
            // An empty path gives -1 and skips the category callback.
            final int index = path.size() - 1;
            if (index >= 0) {
                final SearchCategory category = path.get(index);
                final String categoryParentName;
                // With path [A, B, C], index is 2, so the callback gets C's name, parent B and
                // level 2. With [A, B] or [A], the parent is null. A parent name is sent only from
                // the third entry down.
                if ((index >= 2) && (path.size() > 2)) {
                    categoryParentName = path.get(index - 1).getName();
                } else {
                    categoryParentName = null;
                }
                callback.onCategorySelected(path.get(index).getName(), categoryParentName,
                        category.getId(), index);
            }

            // isAll is true for SEARCH, BARCODE_SEARCH, USER_OFFERS and BARGAINS_OFFERS, and false
            // for category and main-screen listings.
            final boolean isAll = listingType != ListingType.SHOW_CATEGORY
                    && listingType != ListingType.MAIN_SCREEN_OFFERS;

            SearchCategoriesResults cat = object.getCategories();

            // The panels are refreshed from the configuration and the loaded data. This runs only
            // inside the categoriesMenu null check, which also guards the filters panel update.
            categoriesMenu.setCategoryId(configuration.getCategoryId());
            categoriesMenu.applyCategories(cat.getPath(), cat.getSubcategories(), isAll);
            filtersMenu.applyConfiguration(configuration);
            filtersMenu.setFilterData(object.getFilters(), object.getFiltersSections());
        }
    }

    /**
     * Stores the filter list, extra data and sorted parameters in the configuration; no callback
     * is made here.
     */
    @Override
    public final void onFiltersApplied(List<FilterInput> filters,
            Map<String, Parcelable> filtersData, Map<String, Parcelable> filtersSortedData) {
        configuration.setFilters(filters);
        configuration.setExtraParameters(filtersData);
        configuration.setParameters(filtersSortedData);
    }

    /**
     * Clearing only reports menu dismissal; the configuration is not touched here.
     */
    @Override
    public final void onFiltersCleared() {
        if (callback != null) {
            callback.onMenuDismissed();
        }
    }

    /**
     * Valid only after attach has created menuController.
     */
    public final View getMenuView() {
        return menuController.getHeaderView();
    }

    public final CategoriesMenuController getCategoriesMenu() {
        return categoriesMenu;
    }

    /**
     * Returns the inverse of applyToControllers(false). When that call returns true, the callback
     * also hears onMenuDismissed and false is returned.
     */
    public final boolean canGoBack() {
        final boolean applied = menuController.applyToControllers(false);
        if (applied && callback != null) {
            callback.onMenuDismissed();
        }
        return !applied;
    }

    /**
     * Calls applyToControllers(true) with no callback, and does nothing before attach.
     */
    public final void collapseMenu() {
        if (menuController != null) {
            menuController.applyToControllers(true);
        }
    }

    /**
     * Acts on header 0 and the categories panel, skipping whichever is still null.
     */
    public final void showCategories() {
        if (menuController != null) {
            menuController.hideHeader(0);
        }
        if (categoriesMenu != null) {
            categoriesMenu.animateHide(true);
        }
    }

    /**
     * Index 1 is the filters header; it is skipped before attach.
     */
    public final void showFilters() {
        if (menuController != null) {
            menuController.showHeader(1);
        }
    }

    /**
     * Index 2 is the sort header, the same one a barcode search hides in attach.
     */
    public final void showSorting() {
        if (menuController != null) {
            menuController.showHeader(2);
        }
    }

    /**
     * Forwards to the header controller; a call before attach is ignored.
     */
    public final void updateTitle(ListingType listingType, String title) {
        if (menuController != null) {
            menuController.updateTitle(listingType, title);
        }
    }

}
