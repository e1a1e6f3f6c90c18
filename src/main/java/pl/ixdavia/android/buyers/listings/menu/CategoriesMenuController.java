/*
 * Runs the category panel: it shows a tree of categories, reloads the tree when the user picks a
 * row, and reports the applied choice to a MenuCallback. All state lives in one CategoryTreeState,
 * which the click handlers, buildTree and onHidden read and write. A pick goes through
 * selectPosition, which stores the row, shows a loading slide and asks CategoriesLoader for data
 * for the new category id. The loader is handed this controller, and onCategoriesUpdated rebuilds
 * the tree through CategoryListBuilder and pushes the rows into the adapter. attach must run
 * before any rebuild, because buildTree uses categoriesView, which only setupTree assigns.
 */
package pl.ixdavia.android.buyers.listings.menu;

import com.google.common.base.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;


import java.util.LinkedList;
import java.util.List;

import pl.ixdavia.android.buyers.listings.ListingResourceIds;
import pl.ixdavia.android.buyers.listings.ListingType;
import pl.ixdavia.android.buyers.listings.ListingViewIdResources;
import pl.ixdavia.android.buyers.listings.animation.AnimatedPanel;
import pl.ixdavia.android.buyers.listings.loader.SearchSortFilterConfiguration;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.event.ActionLabel;
import pl.ixdavia.api.model.SearchCategory;
import pl.ixdavia.cm.android.analytics.StringChecks;

public class CategoriesMenuController extends AnimatedPanel 
        implements CategorySource, CategoriesTreeListener, CategoriesListener {

    @NonNull
    private final ListingType listingType;
    
    /**
     * Null until setupTree runs from attach, so buildTree and onFilterClick must not run before
     * attach; only clearTree checks it for null.
     */
    protected CategoriesTreeView categoriesView;
    
    /**
     * Holds the selected row and index, the category id, sort order, search phrase, path, filtered
     * categories and the raw lists used for rebuilds.
     */
    protected CategoryTreeState selection;
    
    private CategoriesLoader searchLoader;
    
    private SearchSortFilterConfiguration filterConfig;
    
    /**
     * Created empty in the constructor, so the null branch in showCategories only runs if a
     * subclass clears it.
     */
    protected CategoriesAdapter adapter;
    
    /**
     * hide checks it for null, but onFilterClick calls it directly whenever a row is selected, so
     * it must be non-null in that case.
     */
    protected MenuCallback menuCallback;
    
    public CategoriesMenuController(final Context context, 
                                    final int listingContainerId,
                                    final MenuCallback menuCallback,
                                    final SearchSortFilterConfiguration filterConfig, 
                                    @NonNull final ListingType listingType) {
        super(listingContainerId);
        this.menuCallback = menuCallback;
        this.selection = new CategoryTreeState();
        this.filterConfig = filterConfig;
        // Throws NullPointerException on a null listingType, because MenuTracker looks up every
        // event name by it.
        this.listingType = Preconditions.checkNotNull(listingType, "listingType == null");
        // The loader receives this controller, which implements CategoriesListener.
        this.searchLoader = new CategoriesLoader(context, this);
        // Starts with an empty row list, so the adapter exists before attach puts it into the
        // view.
        this.adapter = new CategoriesAdapter(context, new LinkedList<CategoryTreeItem>());
    }

    @Override
    @NonNull
    public final ListingType getListingType() {
        return listingType;
    }

    @Override
    @Nullable
    public final String getCategoryId() {
        // Returns the selected row's id, or null when nothing is selected, and not
        // selection.getCategoryId(); MenuTracker reads this value.
        CategoryTreeItem selectedCategory = selection.getSelectedCategory();
        return selectedCategory != null ? selectedCategory.getId() : null;
    }

    @Override
    public final void attach(Activity activity) {
        super.attach(activity);
        // Runs after super.attach, since setupTree looks the tree up in container.
        setupTree(adapter);
    }
    
    private void setupTree(CategoriesAdapter adapter) {
        categoriesView = (CategoriesTreeView) container.findViewById(
                ListingViewIdResources.categories_tree);
        categoriesView.setListener(this);
        categoriesView.setAdapter(adapter);
        // The footer starts disabled; buildTree enables it only when at least one category with
        // items exists.
        categoriesView.setFooterEnabled(false);
        categoriesView.showContent();
        showTree();
    }
    
    /**
     * Shows the tree footer; subclasses may change this.
     */
    protected void showTree() {
        categoriesView.setFooterVisible(true);
    }

    @Override
    public final void hide() {
        // The callback learns of the hide after the panel itself hides; a null callback is
        // skipped.
        super.hide();
        if (menuCallback != null) {
            menuCallback.onHidden();
        }
    }

    @Override
    public void onFilterClick() {
        final CategoryTreeItem selectedCategory = selection.getSelectedCategory();
        // Only a picked row is applied and reported; with no pick the footer is still disabled,
        // the action still tracked and the panel still hidden.
        if (selectedCategory != null) {
            MenuTracker.trackSelectionClick(this);
            applyItem(selection.getSelectedCategory());
            // Passes the selected row, the previous row kept by the state and the selected index.
            menuCallback.onItemSelected(
                    selection.getSelectedCategory(), 
                    selection.getPreviousCategory(), 
                    selection.getSelectedIndex());
        }
        categoriesView.setFooterEnabled(false);
        AnalyticsManager.getInstance().trackAction(
                ActionLabel.FILTER_LISTING_BY_CATEGORY);
        // Calls super.hide rather than this class's hide, so menuCallback.onHidden is not called
        // on this path.
        super.hide();
    }
    
    @Override
    public final void onResetClick() {
        // Selecting the current index again reloads that level; selectPosition skips it if the row
        // there is out of range or marked selected.
        selectPosition(selection.getSelectedIndex());
    }

    @Override
    public void onCategorySelected(int position) {
        selectPosition(position);
    }

    @Override
    public final void animateShow(boolean withAction) {
        super.animateShow(withAction);
        MenuTracker.trackSelectionView(this);
    }

    private void selectPosition(int position) {
        // Positions outside the adapter's range, including -1, are ignored.
        if (position >= 0 && position < adapter.getCount()) {
            CategoryTreeItem item = (CategoryTreeItem) adapter.getItem(position);
            // A row marked selected is not clickable, so tapping it does nothing.
            if (item.isClickable()) {
                selection.setSelectedCategory(item);
                selection.setSelectedIndex(position);
                // Position 0, or position 1 in STATE_TWO, slides LEFT, and every other row slides
                // RIGHT; for example position 1 in the default STATE_THREE slides RIGHT.
                categoriesView.showLoading(
                        position == 0 || (position == 1 && item.getState() == ItemState.STATE_TWO) 
                            ? SlideDirection.LEFT 
                            : SlideDirection.RIGHT);
                // Applying the row first makes selection.getCategoryId() the tapped row's id, and
                // the load request below uses that id.
                applyItem(item);
                // Tracked after the row is stored, so the event carries the new row's id.
                MenuTracker.trackDrillDown(this);
                searchLoader.load(filterConfig, null, selection.getCategoryId());
            }
        }
    }

    /**
     * The id and the sort order get the same value; onHidden later puts this value back as the id
     * if browsing changed it.
     */
    public final void setCategoryId(String categoryId) {
        selection.setCategoryId(categoryId);
        selection.setSortOrder(categoryId);
    }

    /**
     * Stores the given categories and rebuilds the tree from them.
     */
    public final void applyCategories(List<SearchCategory> secondaryCategories, 
                                      List<SearchCategory> primaryCategories, 
                                      boolean expand) {
        // The flag is stored before building, so later rebuilds from onCategoriesUpdated and
        // onHidden reuse it.
        selection.setExpanded(expand);
        buildTree(secondaryCategories, primaryCategories, expand);
        // The raw lists are stored after building so that onHidden can rebuild from them.
        selection.setSecondaryCategories(secondaryCategories);
        selection.setPrimaryCategories(primaryCategories);
    }

    private void buildTree(List<SearchCategory> secondaryCategories, 
                           List<SearchCategory> primaryCategories, 
                           boolean expanded) {
        // The path is rebuilt from scratch from the secondary categories, keeping their order.
        selection.clearPath();
        for (SearchCategory searchCategory : secondaryCategories) {
            selection.addToPath(new CategoryTreeItem(searchCategory));
        }
        selection.clearCategories();
        for (SearchCategory searchCategory : primaryCategories) {
            // Primary categories with zero items never enter the tree, so hasCategories is false
            // when every category is empty.
            if (searchCategory.getItemsCount() > 0) {
                selection.addCategory(new CategoryTreeItem(searchCategory));
            }
        }
        // Builds the flat row list from the path, the filtered categories, the current id and the
        // expanded flag, using the activity field.
        final List<CategoryTreeItem> categoriesList = new CategoryListBuilder(
                selection.getPath(), 
                selection.getCategories(), 
                selection.getCategoryId(), 
                expanded).build(activity);
        // With no categories the tree shows the no-categories error, but the empty row list is
        // still pushed to the adapter below.
        if (hasCategories()) {
            categoriesView.showContent();
        } else {
            categoriesView.showError(ListingResourceIds.no_categories);
        }
        categoriesView.setFooterEnabled(hasCategories());
        showCategories(activity, categoriesList);
    }

    protected final void showCategories(Activity activity, List<CategoryTreeItem> categories) {
        // Only when adapter is null is a new one built here, and it is wired into the tree only if
        // container exists.
        if (adapter == null) {
            adapter = new CategoriesAdapter(activity, categories);
            if (container != null) {
                setupTree(adapter);
            }
        }
        // The new rows replace the adapter's list, and notifyDataSetChanged redraws the tree.
        adapter.setCategories(categories);
        adapter.notifyDataSetChanged();
    }
    
    protected final boolean hasCategories() {
        return selection.getCategories() != null && !selection.getCategories().isEmpty();
    }
    
    private void applyItem(CategoryTreeItem item) {
        // The row's id becomes the category id, and its name becomes the search phrase.
        selection.setCategoryId(item.getId());
        selection.setSearchPhrase(item.getName());
    }

    @Override
    protected final int getContainerId() {
        return ListingViewIdResources.categories_tree;
    }

    @Override
    protected final int getContentId() {
        return ListingViewIdResources.categories_content;
    }

    @Override
    public final void onCategoriesUpdated(List<SearchCategory> secondaryCategories, 
                                          List<SearchCategory> primaryCategories) {
        // Reuses the stored expanded flag, but does not store the new lists, so onHidden rebuilds
        // from the ones last passed to applyCategories.
        buildTree(secondaryCategories, primaryCategories, selection.isExpanded());
    }

    @Override
    public final void clearTree() {
        if (categoriesView != null) {
            categoriesView.showEmpty();
        }
    }

    @Override
    protected final void onHidden() {
        // If browsing left a category id that differs from a non-empty sort order, the id is reset
        // to the sort order and the tree rebuilt. For example, with sort order "A" and id "B"
        // after a drill-down, the id becomes "A". An empty sort order skips the reset.
        final CategoryTreeState selection = this.selection;
        if(!StringChecks.isEmpty(selection.getSortOrder())
                && !selection.getSortOrder().equals(selection.getCategoryId())) {
            selection.setCategoryId(selection.getSortOrder());
            buildTree(
                    selection.getSecondaryCategories(),
                    selection.getPrimaryCategories(),
                    selection.isExpanded());
        }
    }
}
