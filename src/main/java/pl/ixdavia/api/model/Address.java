/*
 * Mutable, serializable address bean. Every field has a plain getter and setter with no checks, so
 * any field may be null.
 */
package pl.ixdavia.api.model;

public class Address implements java.io.Serializable {
    /**
     * AddressType has only MANUAL, whose API value is 0.
     */
    private AddressType type;
    private String company;
    private String name;
    private String street;
    /**
     * Kept as text, so leading zeros and separators stay exactly as given.
     */
    private String postCode;
    private String city;

    public AddressType getType() {
        return type;
    }

    public void setType(AddressType type) {
        this.type = type;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
