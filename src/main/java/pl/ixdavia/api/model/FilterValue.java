/*
 * One selectable filter value. count is a boxed Integer, so it can be null when no count is sent.
 */
package pl.ixdavia.api.model;

public class FilterValue implements java.io.Serializable {
    private String id;
    private String name;
    private Integer count;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getCount() {
        return count;
    }
}
