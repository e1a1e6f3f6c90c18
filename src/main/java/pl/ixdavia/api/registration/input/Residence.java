/*
 * Registration address input set only by the constructor. All five parameters are strings, so the
 * compiler cannot catch arguments passed in the wrong order.
 */
package pl.ixdavia.api.registration.input;

public class Residence implements java.io.Serializable {

    private String countryCode;
    private String zipCode;
    private String city;
    private String addressLine;
    private String county;

    public Residence(String countryCode, String zipCode, String city, String addressLine, String county) {
        this.countryCode = countryCode;
        this.zipCode = zipCode;
        this.city = city;
        this.addressLine = addressLine;
        this.county = county;
    }
}
