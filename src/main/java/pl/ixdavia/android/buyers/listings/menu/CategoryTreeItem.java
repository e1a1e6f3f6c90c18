/*
 * Holds one tree row: a fixed id, name and parent id, plus a changeable item count, selected flag
 * and int state. It can be built from raw values, a SearchCategory or a BargainCategory, and it is
 * Serializable.
 */
package pl.ixdavia.android.buyers.listings.menu;

import java.io.Serializable;

import pl.ixdavia.api.model.BargainCategory;
import pl.ixdavia.api.model.SearchCategory;

public final class CategoryTreeItem implements Serializable {

    private final String id;
    
    private final String name;
    
    private final String parentId;
    
    private long itemsCount;

    private boolean selected;
    
    /**
     * Every new row starts as ItemState.STATE_THREE until setState changes it.
     */
    private int state = ItemState.STATE_THREE;
    
    public CategoryTreeItem(String id, String name, String parentId, long count) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
        this.itemsCount = count;
    }
    
    public CategoryTreeItem(SearchCategory searchCategory) {
        this(searchCategory.getId(), 
            searchCategory.getName(), 
            searchCategory.getParentId(),
            searchCategory.getItemsCount() == null 
                ? 0 
                : searchCategory.getItemsCount().longValue());
    }
    
    public CategoryTreeItem(BargainCategory bargainCategory) {
        // A bargain category supplies only an id and a name, so the parent id is empty and the
        // count is 0.
        this(bargainCategory.getId(), bargainCategory.getName(), "", 0);
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getParentId() {
        return parentId;
    }

    public final long getItemsCount() {
        return itemsCount;
    }

    public final void setItemsCount(long itemsCount) {
        this.itemsCount = itemsCount;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
    
    public final boolean isSelected() {
        return selected;
    }
    
    /**
     * A selected row is not clickable; CategoriesMenuController.selectPosition ignores taps on
     * such rows.
     */
    public final boolean isClickable() {
        return !selected;
    }

    public final int getState() {
        return state;
    }

    public final void setState(int state) {
        this.state = state;
    }
    
    @Override
    public final String toString() {
        return name + " id: " + id + " parentId: " + parentId;
    }
    
}
