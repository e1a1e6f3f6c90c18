/*
 * Queries the pickup points service with the north-west and south-east latitude and longitude from
 * PickupPointsInput, plus its shipment and payment lists.
 */
package pl.ixdavia.api.method;

import java.util.Arrays;

import pl.ixdavia.api.input.PickupPointsInput;
import pl.ixdavia.api.interfaces.PickupPointsInterface;

public final class PickupPointsMethod extends InputMethod {
    @Override
    protected final Object runMethod() {
        final PickupPointsInterface pickupPointsInterface = getService(PickupPointsInterface.class);
        // Both lists are sent in Arrays.toString form, so {"A","B"} becomes "[A, B]" and a null
        // array becomes "null".
        return pickupPointsInterface.getPoints(
          ((PickupPointsInput) input).getNwLat(),
          ((PickupPointsInput) input).getNwLon(),
          ((PickupPointsInput) input).getSeLat(),
          ((PickupPointsInput) input).getSeLon(),
          Arrays.toString(((PickupPointsInput) input).getShipments()),
          Arrays.toString(((PickupPointsInput) input).getPayments()));
    }
}
