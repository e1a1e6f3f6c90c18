/*
 * Quantity units, each tied to a lowercase string. isType matches that string case-sensitively, so
 * "Item" or null gives false.
 */
package pl.ixdavia.api.model;

public enum QuantityType {
    ITEM("item"), PAIR("pair"), SET("set");

    private final String type;

    QuantityType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public boolean isType(String type) {
        return this.type.equals(type);
    }
}
