/*
 * Routes a finished details fetch back to the panel. On success it shows the details and caches
 * them under the marker captured when the fetch started; on failure it switches the panel to its
 * error page.
 */
package pl.ixdavia.payment.point;

import com.google.android.gms.maps.model.Marker;

import pl.ixdavia.api.model.PickupPointDetails;

final class DetailsLoadCallback implements DetailsListener {
  private final PickupPointPanel panel;
  private final Marker marker;

  DetailsLoadCallback(PickupPointPanel panel, Marker marker) {
    this.panel = panel;
    this.marker = marker;
  }

  @Override
  public void onDetailsLoaded(PickupPointDetails details) {
    panel.showDetails(details);
    // Caching under the captured marker lets the panel's next tap on the same marker skip the
    // network.
    panel.detailsCache.putDetails(marker, details);
  }

  @Override
  public void onDetailsError() {
    panel.setDetailsPage(2);
  }
}
