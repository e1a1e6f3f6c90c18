/*
 * One key and value string pair, both read-only with no setters.
 */
package pl.ixdavia.api.model;

public class PayLinkParameter implements java.io.Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
