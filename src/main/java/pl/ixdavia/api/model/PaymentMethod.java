/*
 * Read-only payment method record of id, name and image URL. With no setters, any unfilled field
 * reads as null.
 */
package pl.ixdavia.api.model;

public class PaymentMethod implements java.io.Serializable {
    private String id;
    private String name;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
