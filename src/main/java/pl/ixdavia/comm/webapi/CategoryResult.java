/*
 * Snapshot of a SearchCategory taken at construction: its id, name, parent id and the number of
 * offers found in it.
 */
package pl.ixdavia.comm.webapi;

import pl.ixdavia.api.model.SearchCategory;

/**
 * A category among a search's results, with the number of offers found in it.
 */
public class CategoryResult implements java.io.Serializable {
    private final String id;
    private final String name;
    private final String parentId;
    private final int count;

    public CategoryResult(final SearchCategory category) {
        this.id = category.getId();
        this.name = category.getName();
        this.parentId = category.getParentId();
        // A missing item count becomes 0, so getCount never needs a null check; a present count is
        // narrowed with intValue.
        this.count = category.getItemsCount() == null ? 0 : category.getItemsCount().intValue();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public int getCount() {
        return count;
    }
}
