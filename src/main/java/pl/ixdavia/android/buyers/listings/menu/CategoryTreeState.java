/*
 * Serializable state shared by the category menu: the rows currently shown, the ancestor path, the
 * selection and its index, plus search and sort settings. Getters return the state's own lists, so
 * callers such as the list builder change them in place. The two search category setters copy the
 * lists they are given instead.
 */
package pl.ixdavia.android.buyers.listings.menu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import pl.ixdavia.api.model.SearchCategory;

public final class CategoryTreeState implements Serializable {
    private List<CategoryTreeItem> categories = new LinkedList<CategoryTreeItem>();
    private List<CategoryTreeItem> path = new LinkedList<CategoryTreeItem>();
    private CategoryTreeItem selectedCategory;
    private String searchPhrase;
    /**
     * The category id and sort order start as "0", the selected index starts at -1 and the menu
     * starts expanded.
     */
    private String categoryId = "0";
    private String sortOrder = "0";
    private List<SearchCategory> primaryCategories = new ArrayList<SearchCategory>();
    private List<SearchCategory> secondaryCategories = new ArrayList<SearchCategory>();
    private boolean expanded = true;
    private int selectedIndex = -1;

    public final List<CategoryTreeItem> getPath() {
        return path;
    }

    public final void addToPath(CategoryTreeItem item) {
        path.add(item);
    }

    public final void clearPath() {
        path.clear();
    }

    public final List<CategoryTreeItem> getCategories() {
        return categories;
    }

    public final void addCategory(CategoryTreeItem category) {
        categories.add(category);
    }

    public final void clearCategories() {
        categories.clear();
    }

    public final void setSelectedCategory(CategoryTreeItem category) {
        selectedCategory = category;
    }

    public final CategoryTreeItem getSelectedCategory() {
        return selectedCategory;
    }

    /**
     * Reads path[selectedIndex - 1] only when 2 <= selectedIndex < path size, so index 2 with a
     * three-item path gives path[1]. Any other index gives a new item built from nulls and count
     * 0, never null.
     */
    public final CategoryTreeItem getPreviousCategory() {
        if (selectedIndex >= 2 && selectedIndex < path.size()) {
            return path.get(selectedIndex - 1);
        } else {
            return new CategoryTreeItem(null, null, null, 0L);
        }
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public final String getCategoryId() {
        return categoryId;
    }

    public final void setSearchPhrase(String phrase) {
        this.searchPhrase = phrase;
    }

    public final void setSortOrder(String sort) {
        sortOrder = sort;
    }

    public final String getSortOrder() {
        return sortOrder;
    }

    public final void setPrimaryCategories(List<SearchCategory> categories) {
        // The given list is copied after the state's own list is cleared, so later changes to the
        // argument do not reach the state.
        primaryCategories.clear();
        primaryCategories.addAll(categories);
    }

    public final List<SearchCategory> getPrimaryCategories() {
        return primaryCategories;
    }

    public final void setSecondaryCategories(List<SearchCategory> categories) {
        secondaryCategories.clear();
        secondaryCategories.addAll(categories);
    }

    public final List<SearchCategory> getSecondaryCategories() {
        return secondaryCategories;
    }

    public final void setExpanded(boolean isExpanded) {
        expanded = isExpanded;
    }

    public final boolean isExpanded() {
        return expanded;
    }
}
