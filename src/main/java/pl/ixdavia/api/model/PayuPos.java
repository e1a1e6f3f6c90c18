/*
 * Read-only wrapper for a single id string, null until filled from outside.
 */
package pl.ixdavia.api.model;

public class PayuPos implements java.io.Serializable {
    private String id;

    public String getId() {
        return id;
    }
}
