/*
 * A card entry holding an id and a mask string, both read-only.
 */
package pl.ixdavia.api.model;

public class CardsResult implements java.io.Serializable {
    private String id;
    private String mask;

    public String getId() {
        return id;
    }

    public String getMask() {
        return mask;
    }
}
