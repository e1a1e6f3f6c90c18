/*
 * Read-only payment summary holding its amount, creation time, status, type name, surcharge flag
 * and per-seller entries.
 */
package pl.ixdavia.api.model;

import java.util.List;
public class MyPayment implements java.io.Serializable {
    private String id;
    /**
     * Stored as a double, so sums of amounts can pick up binary rounding error.
     */
    private double amount;
    private long createdTime;
    private PaymentStatus status;
    private String typeName;
    private boolean surcharge;
    /**
     * One entry per seller; the list is returned as held and may be null.
     */
    private List<MyPaymentSeller> sellers;

    public String getId() {
        return id;
    }

    public double getAmount() {
        return amount;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public PaymentStatus getStatus() {
        return status;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isSurcharge() {
        return surcharge;
    }

    public List<MyPaymentSeller> getSellers() {
        return sellers;
    }
}
