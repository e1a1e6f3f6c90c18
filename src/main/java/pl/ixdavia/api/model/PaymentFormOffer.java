/*
 * One offer on a payment form with a unit price, quantity, VAT invoice flag and image.
 */
package pl.ixdavia.api.model;

public class PaymentFormOffer implements java.io.Serializable {
    private String id;
    private String name;
    /**
     * unitPrice and quantity are stored separately; nothing here multiplies them.
     */
    private double unitPrice;
    private int quantity;
    private boolean vatInvoice;
    private PaymentFormOfferImage mainImage;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isVatInvoice() {
        return vatInvoice;
    }

    public PaymentFormOfferImage getMainImage() {
        return mainImage;
    }
}
