/*
 * Builds the rows of the category tree from the categories of the current level and the path of
 * ancestors above them. build keeps the children of the selected id, or all given categories when
 * none match, and sorts them by count. It then prepends path rows: up to two ancestors, or an
 * "all" row. The parent row's count is the sum of the listed children. Selection flags on the
 * given items are changed, and the caller's path list may be shortened.
 */
package pl.ixdavia.android.buyers.listings.menu;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import pl.ixdavia.android.buyers.listings.ListingResourceIds;

public final class CategoryListBuilder {
    private boolean includeAll;
    private String parentId;
    private List<CategoryTreeItem> path;
    private List<CategoryTreeItem> categories;
    private String allLabel;

    public CategoryListBuilder(List<CategoryTreeItem> path, List<CategoryTreeItem> categories,
                               String selectedId, boolean includeAll) {
        this.path = path;
        this.categories = categories;
        parentId = selectedId;
        this.includeAll = includeAll;
    }

    public final List<CategoryTreeItem> build(Context context) {
        List<CategoryTreeItem> result;
        allLabel = context.getString(ListingResourceIds.ALL_CATEGORIES_LABEL);
        String selectedId = parentId;
        List<CategoryTreeItem> subcategories = categories;
        List<CategoryTreeItem> categoryItems = new LinkedList<CategoryTreeItem>();
        for (CategoryTreeItem category : subcategories) {
            // Only the matching item is set selected; flags already set on other items stay as
            // they are.
            if (category.getId().equals(selectedId)) {
                category.setSelected(true);
            }
            if (category.getParentId().equals(selectedId)) {
                categoryItems.add(category);
            }
        }
        // When no category has the selected id as its parent, the whole given list is shown
        // instead.
        if (categoryItems.isEmpty()) {
            categoryItems.addAll(subcategories);
        }
        Collections.sort(categoryItems, new CategoryComparator(this));
        result = addPathEntries(categoryItems);
        return result;
    }

    private List<CategoryTreeItem> addPathEntries(List<CategoryTreeItem> categoryItems) {
        int pathLevel = path.size();
        long parentCount = 0;
        boolean parentSelected = false;
        // The last path entry is dropped when it is already among the listed categories
        if (pathLevel > 0) {
            CategoryTreeItem parent = path.get(pathLevel - 1);
            boolean pathContainsSelection = false;
            for (CategoryTreeItem item : categoryItems) {
                if (item.getId().equals(parent.getId())) {
                    pathContainsSelection = true;
                    break;
                }
            }
            // A parent that is already listed is removed from the caller's path list. Only a
            // parent outside the list becomes the selected parent row.
            if (pathContainsSelection) {
                path.remove(pathLevel - 1);
                pathLevel--;
            } else {
                parentSelected = true;
            }
        } else {
            parentSelected = true;
        }
        for (CategoryTreeItem item : categoryItems) {
            parentCount += item.getItemsCount();
        }
        // With path [A, B] and children C (10) and D (5), the result is A as top level, then B as
        // parent with count 15 and selected, then C and D. Ancestors above the last two are not
        // shown.
        if (pathLevel >= 2) {
            CategoryTreeItem grandparent = path.get(pathLevel - 2);
            grandparent.setState(ItemState.TOP_LEVEL);
            categoryItems.add(0, grandparent);

            CategoryTreeItem parent = path.get(pathLevel - 1);
            parent.setItemsCount(parentCount);
            parent.setState(ItemState.PARENT_LEVEL);
            parent.setSelected(parentSelected);
            categoryItems.add(1, parent);
        } else if (pathLevel == 1) {
            CategoryTreeItem parent = path.get(pathLevel - 1);
            parent.setItemsCount(parentCount);
            parent.setState(ItemState.PARENT_LEVEL);
            parent.setSelected(parentSelected);
            categoryItems.add(0, parent);

            // The extra "all" row keeps its count of -1, so the adapter hides its badge.
            if(includeAll) {
                CategoryTreeItem all = new CategoryTreeItem("0",
                        allLabel, "0", -1L);
                all.setState(ItemState.TOP_LEVEL);
                categoryItems.add(0, all);
            }
        } else if (pathLevel == 0) {
            // With no path, the "all" row acts as the parent and carries the summed count and the
            // selection flag.
            CategoryTreeItem all = new CategoryTreeItem("0",
                allLabel, "0", -1L);
            all.setItemsCount(parentCount);
            all.setState(ItemState.PARENT_LEVEL);
            all.setSelected(parentSelected);
            categoryItems.add(0, all);
        }
        return categoryItems;
    }
}
