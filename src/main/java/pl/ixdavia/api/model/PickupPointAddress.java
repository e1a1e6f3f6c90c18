/*
 * Read-only street, code and city strings. With no setters, each part reads as null until filled
 * from outside.
 */
package pl.ixdavia.api.model;

public class PickupPointAddress implements java.io.Serializable {
    private String street;
    private String code;
    private String city;

    public String getStreet() {
        return street;
    }

    public String getCode() {
        return code;
    }

    public String getCity() {
        return city;
    }
}
