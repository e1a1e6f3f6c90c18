/*
 * Category with an id, a name and a parent id. hasChildren says only whether subcategories exist,
 * not which ones.
 */
package pl.ixdavia.api.model;

public class Category implements java.io.Serializable {
    private String id;
    private String name;
    private String parent;
    private boolean children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParent() {
        return parent;
    }

    public boolean hasChildren() {
        return children;
    }
}
