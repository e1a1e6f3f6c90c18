/*
 * Static factory passing the two corner coordinates to PickupPointsInput; shipments and payments
 * are left null for setters.
 */
package pl.ixdavia.api.input.builder;

import pl.ixdavia.api.input.PickupPointsInput;

public class PickupPointsInputBuilderFactory {

    public static PickupPointsInput createPickupPointsInput(double nwLat, double nwLon, double seLat, double seLon) {
        return new PickupPointsInput(nwLat, nwLon, seLat, seLon);
    }

}
