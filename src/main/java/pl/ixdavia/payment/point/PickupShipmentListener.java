/*
 * Receives the pickup shipment the user selected.
 */
package pl.ixdavia.payment.point;

import pl.ixdavia.api.model.PickupPointShipment;

public abstract interface PickupShipmentListener
{
  public abstract void onShipmentSelected(PickupPointShipment shipment);
}
