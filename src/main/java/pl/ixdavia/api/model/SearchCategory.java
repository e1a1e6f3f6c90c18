/*
 * Read-only search category with id, name and parent id. itemsCount is a boxed Long, so it can be
 * null, and unboxing it unchecked throws.
 */
package pl.ixdavia.api.model;

public class SearchCategory implements java.io.Serializable {
    private String id;
    private String name;
    private String parentId;
    private Long itemsCount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public Long getItemsCount() {
        return itemsCount;
    }
}
