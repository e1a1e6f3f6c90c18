/*
 * Copies a Category's id and name at construction and marks it a leaf when it has no children; the
 * leaf flag is computed once, here.
 */
package pl.ixdavia.comm.webapi;

import pl.ixdavia.api.model.Category;

/**
 * A subcategory as the older category results screen lists it.
 */
public class CategoryInfo implements java.io.Serializable {
    private final String id;
    private final String name;
    private final boolean leaf;

    public CategoryInfo(final Category category) {
        this.id = category.getId();
        this.name = category.getName();
        this.leaf = !category.hasChildren();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isLeaf() {
        return leaf;
    }
}
