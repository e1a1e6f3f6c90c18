/*
 * Immutable snapshot of a payment that discount conditions and calculators read: items, shipping
 * and total cost, plus card mask and payment method.
 */
package pl.ixdavia.payment.discount;

import java.io.Serializable;

public final class PaymentContext implements Serializable {

    private final double shippingCost;
    private final double itemsCost;
    private final double totalCost;
    private final String creditCardMask;
    private final String paymentMethodId;

    /**
     * Argument order is items cost before shipping cost, unlike the field order.
     */
    public PaymentContext(double itemsCost, double shippingCost, double totalCost, String creditCardMask,
            String paymentMethodId) {
        this.shippingCost = shippingCost;
        this.itemsCost = itemsCost;
        this.totalCost = totalCost;
        this.creditCardMask = creditCardMask;
        this.paymentMethodId = paymentMethodId;
    }

    public double getItemsCost() {
        return itemsCost;
    }

    public double getShippingCost() {
        return shippingCost;
    }

    public double getInAdvanceTotalCost() {
        // Derived rather than stored: items 80 plus shipping 20 gives 100, whatever totalCost was
        // passed.
        return itemsCost + shippingCost;
    }

    public String getCreditCardMask() {
        // Null becomes an empty string, so callers always get a non-null value.
        return creditCardMask != null ? creditCardMask : "";
    }

    public String getPaymentMethodId() {
        return paymentMethodId != null ? paymentMethodId : "";
    }

    public double getTotalCost() {
        return totalCost;
    }
}
