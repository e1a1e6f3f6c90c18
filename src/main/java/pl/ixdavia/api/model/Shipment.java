/*
 * Read-only shipping option. cost, costForAnother, freeShipping and packageQuantityLimit are boxed
 * and may be null, so callers must null-check before unboxing. selfPickup is a primitive and reads
 * false when unset. The fulfillment time is a nested ShipmentFulfillment that may itself be null.
 */
package pl.ixdavia.api.model;

public class Shipment implements java.io.Serializable {
    private String id;
    private String name;
    private Double cost;
    private Double costForAnother;
    private Boolean freeShipping;
    private ShipmentFulfillment fulfillmentTime;
    private Integer packageQuantityLimit;
    private boolean selfPickup;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Double getCost() {
        return cost;
    }

    public Double getCostForAnother() {
        return costForAnother;
    }

    public Boolean getFreeShipping() {
        return freeShipping;
    }

    public ShipmentFulfillment getFulfillmentTime() {
        return fulfillmentTime;
    }

    public Integer getPackageQuantityLimit() {
        return packageQuantityLimit;
    }

    public boolean isSelfPickup() {
        return selfPickup;
    }
}
