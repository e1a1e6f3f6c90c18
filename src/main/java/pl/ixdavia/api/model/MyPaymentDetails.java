/*
 * Full read-only view of one payment: identity, timestamps, status, type, total cost, invoice,
 * shipment details and per-seller details.
 */
package pl.ixdavia.api.model;

import java.util.List;
public class MyPaymentDetails implements java.io.Serializable {
    private String id;
    /**
     * createdTime and finishedTime are boxed Longs, so either can be null, whereas MyPayment holds
     * createdTime as a primitive long.
     */
    private Long createdTime;
    private Long finishedTime;
    private PaymentStatus status;
    private String typeName;
    /**
     * Primitive double, so it reads as 0.0 when never set.
     */
    private double totalCost;
    private MyPaymentInvoice invoice;
    private MyPaymentShipmentDetails shipmentDetails;
    private List<MyPaymentSellerDetails> sellers;

    public String getId() {
        return id;
    }

    public Long getCreatedTime() {
        return createdTime;
    }

    public Long getFinishedTime() {
        return finishedTime;
    }

    public PaymentStatus getStatus() {
        return status;
    }

    public String getTypeName() {
        return typeName;
    }

    public double getTotalCost() {
        return totalCost;
    }

    public MyPaymentInvoice getInvoice() {
        return invoice;
    }

    public MyPaymentShipmentDetails getShipmentDetails() {
        return shipmentDetails;
    }

    public List<MyPaymentSellerDetails> getSellers() {
        return sellers;
    }
}
