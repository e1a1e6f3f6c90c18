/*
 * One shipment option with an id, a name, a nullable cost and several boolean traits.
 */
package pl.ixdavia.api.model;

public class PaymentFormShipment implements java.io.Serializable {
    private String id;
    private String name;
    /**
     * Boxed Double, so cost can be null rather than 0.
     */
    private Double cost;
    private boolean electronic;
    private boolean payu;
    private boolean selfPickup;
    private boolean transfer;
    private boolean onSitePickup;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Double getCost() {
        return cost;
    }

    public boolean isElectronic() {
        return electronic;
    }

    public boolean isPayu() {
        return payu;
    }

    public boolean isSelfPickup() {
        return selfPickup;
    }

    public boolean isTransfer() {
        return transfer;
    }

    /**
     * The accessor is named onSitePickup, without the is prefix the other flags use, so java.beans
     * introspection does not treat it as a property.
     */
    public boolean onSitePickup() {
        return onSitePickup;
    }
}
