/*
 * Read-only wrapper for a maximum hours count, which reads 0 when unset.
 */
package pl.ixdavia.api.model;

public class ShipmentFulfillment implements java.io.Serializable {
    private int maxHours;

    public int getMaxHours() {
        return maxHours;
    }
}
