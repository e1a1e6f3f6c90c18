/*
 * Read-only name and value string pair for one variant attribute; either may be null.
 */
package pl.ixdavia.api.model;

public class VariantAttribute implements java.io.Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
