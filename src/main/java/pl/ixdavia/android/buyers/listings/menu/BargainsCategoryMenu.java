/*
 * Category menu for the bargains listing. A flat list of bargain categories is wrapped into tree
 * items, stored in the shared selection state and shown in the categories view. Tapping a row
 * marks it as the only selected row and applies it at once. The menu then hides, the callback gets
 * the selected category, the previous category and the index, and the click is recorded with
 * analytics and the tracker. The footer is hidden whenever the tree is shown, because a tap alone
 * applies the filter.
 */
package pl.ixdavia.android.buyers.listings.menu;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;
import pl.ixdavia.android.buyers.listings.BargainsListingScreen;
import pl.ixdavia.android.buyers.listings.ListingResourceIds;
import pl.ixdavia.android.buyers.listings.ListingType;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.EventType;
import pl.ixdavia.android.common.analytics.JsonUtils;
import pl.ixdavia.android.common.analytics.event.ActionLabel;
import pl.ixdavia.api.model.BargainCategory;

public final class BargainsCategoryMenu extends CategoriesMenuController {
    public BargainsCategoryMenu(Context context, int loaderId, MenuCallback callback) {
        super(context, loaderId, callback, null, ListingType.BARGAINS_OFFERS);
    }

    @Override
    protected final void showTree() {
        categoriesView.setFooterVisible(false);
    }

    /**
     * Each bargain category becomes one tree item, in input order, before the whole list replaces
     * the current rows.
     */
    public final void showBargainCategories(List<BargainCategory> bargainCategories) {
        List<CategoryTreeItem> items = new ArrayList<CategoryTreeItem>();
        for (BargainCategory category : bargainCategories) {
            CategoryTreeItem item = new CategoryTreeItem(category);
            items.add(item);
        }
        displayCategories(items);
    }

    private void displayCategories(List<CategoryTreeItem> categories) {
        // Clearing first makes this a full replacement, so repeated loads do not append duplicate
        // rows.
        selection.clearCategories();
        for (CategoryTreeItem item : categories) {
            selection.addCategory(item);
        }
        List<CategoryTreeItem> items = selection.getCategories();
        // The error message replaces the list when hasCategories reports none, and the rows are
        // still passed to showCategories in both cases.
        if (hasCategories()) {
            categoriesView.showContent();
        } else {
            categoriesView.showError(ListingResourceIds.CATEGORIES_ERROR);
        }
        showCategories(activity, items);
    }

    @Override
    public final void onCategorySelected(int index) {
        selectCategory(index);
        onFilterClick();
    }

    public final void selectCategory(int index) {
        CategoryTreeItem item = (CategoryTreeItem) adapter.getItem(index);
        List<CategoryTreeItem> categories = selection.getCategories();
        // Flags on every row are reset first, so only the tapped row stays marked as selected.
        for (CategoryTreeItem category : categories) {
            category.setSelected(false);
        }
        item.setSelected(true);
        selection.setSelectedCategory(item);
        selection.setSelectedIndex(index);
        showCategories(activity, selection.getCategories());
    }

    @Override
    public final void onFilterClick() {
        hide();
        // The callback runs before tracking. The tracker value is the selected category's id as
        // JSON, so a category must already have been selected.
        menuCallback.onItemSelected(selection.getSelectedCategory(),
                selection.getPreviousCategory(), selection.getSelectedIndex());
        AnalyticsManager.getInstance().trackClick(ActionLabel.FILTER_LISTING_BY_CATEGORY);
        TrackerFacade.track(TrackEvent.hitBuilder()
                .setAction(EventType.CLICK.toString())
                .setCategory(BargainsListingScreen.BARGAINS_LISTING_CATEGORY_SELECTION_SHOW.toString())
                .setLabel(BargainsListingScreen.BARGAINS_LISTING_CATEGORY_SELECTION.toString())
                .setValue(JsonUtils.toJson(CategoryIdTrackValue.from(selection.getSelectedCategory().getId())))
                .build());
    }
}
