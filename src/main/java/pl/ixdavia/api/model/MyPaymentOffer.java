/*
 * One offer line of a payment with an id, a name, an int quantity and a double cost.
 */
package pl.ixdavia.api.model;

public class MyPaymentOffer implements java.io.Serializable {
    private String id;
    private String name;
    private int quantity;
    private double cost;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getCost() {
        return cost;
    }
}
