/*
 * Mutable holder with the same fields and accessors as BidInput but a distinct type;
 * TransactInputBuilderFactory.createBuyInput returns it empty for setters to fill.
 */
package pl.ixdavia.api.input;

public class BuyInput {

    private String offerId;
    private double price;
    /**
     * Numeric fields that are never set stay 0, and the variant id stays null.
     */
    private long quantity;
    private java.lang.String variantId;

    public BuyInput() {
    }

    public String getOfferId() {
        return offerId;
    }

    public double getPrice() {
        return price;
    }

    public long getQuantity() {
        return quantity;
    }

    public java.lang.String getVariantId() {
        return variantId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public void setVariantId(java.lang.String variantId) {
        this.variantId = variantId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

}
