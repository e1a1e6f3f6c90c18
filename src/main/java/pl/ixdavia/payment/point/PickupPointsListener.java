/*
 * Receives either the loaded pickup-point results or a load failure.
 */
package pl.ixdavia.payment.point;

import pl.ixdavia.api.model.PickupPointsResults;

public abstract interface PickupPointsListener
{
  public abstract void onPickupPointsLoaded(PickupPointsResults results);
  
  public abstract void onPickupPointsFailed();
}
