/*
 * Receives the user's final choice: the loaded details, the shipment picked in the panel, and the
 * point behind the selected marker.
 */
package pl.ixdavia.payment.point;

import pl.ixdavia.api.model.PickupPoint;
import pl.ixdavia.api.model.PickupPointDetails;
import pl.ixdavia.api.model.PickupPointShipment;

public interface PointSelectionListener {

  void onPointSelected(PickupPointDetails details, PickupPointShipment shipment, PickupPoint pickupPoint);

}
