/*
 * Keeps loaded point details keyed by the map marker they were fetched for, so a marker tapped
 * again can show its details without a new request. Entries are only added, never removed.
 */
package pl.ixdavia.payment.point;

import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;
import java.util.Map;

import pl.ixdavia.api.model.PickupPointDetails;

/**
 * Maps markers to corresponding point details.
 */
public final class DetailsCache {

  /**
   * A second put for the same marker replaces the earlier details.
   */
  private final Map<Marker, PickupPointDetails> detailsByMarker;

  public DetailsCache() {
    detailsByMarker = new HashMap<Marker, PickupPointDetails>();
  }

  public void putDetails(Marker marker, PickupPointDetails details) {
    detailsByMarker.put(marker, details);
  }

  public boolean hasDetails(Marker marker) {
    return detailsByMarker.containsKey(marker);
  }

  public PickupPointDetails getDetails(Marker marker) {
    return detailsByMarker.get(marker);
  }
}
