/*
 * Receives the outcome of one details fetch: either the loaded details or an error with no
 * payload.
 */
package pl.ixdavia.payment.point;

import pl.ixdavia.api.model.PickupPointDetails;

public interface DetailsListener {

  void onDetailsLoaded(PickupPointDetails pickupPointDetails);

  void onDetailsError();
}
