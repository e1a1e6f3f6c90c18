/*
 * Read-only address used by MyPaymentInvoice. Unlike Address, it has no type and no setters.
 */
package pl.ixdavia.api.model;

public class MyPaymentAddress implements java.io.Serializable {
    private String company;
    private String name;
    private String street;
    private String postCode;
    private String city;

    public String getCompany() {
        return company;
    }

    public String getName() {
        return name;
    }

    public String getStreet() {
        return street;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getCity() {
        return city;
    }
}
