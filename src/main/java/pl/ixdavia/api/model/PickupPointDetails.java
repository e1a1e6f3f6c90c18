/*
 * Read-only details of one pickup point: name, description, a PickupPointAddress, a
 * PickupPointOpeningTimes object and a list of PickupPointShipment entries. Getters return the
 * held references, so a caller who changes the returned list, if it is mutable, changes the list
 * this object holds.
 */
package pl.ixdavia.api.model;

import java.util.List;
public class PickupPointDetails implements java.io.Serializable {
    private String name;
    private String description;
    private PickupPointAddress pickupPointAddress;
    private PickupPointOpeningTimes pickupPointOpeningTimes;
    private List<PickupPointShipment> pickupPointShipments;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public PickupPointAddress getPickupPointAddress() {
        return pickupPointAddress;
    }

    public PickupPointOpeningTimes getPickupPointOpeningTimes() {
        return pickupPointOpeningTimes;
    }

    public List<PickupPointShipment> getPickupPointShipments() {
        return pickupPointShipments;
    }
}
