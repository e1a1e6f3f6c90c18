/*
 * Maps point markers to the points they show. The fragment and panel use it to tell point markers
 * from cluster and user markers and to find the point behind a tapped marker.
 */
package pl.ixdavia.payment.point;

import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;
import java.util.Map;

import pl.ixdavia.api.model.PickupPoint;

/**
 * Maps markers to corresponding points.
 */
public final class PickupPointCache {

  private final Map<Marker, PickupPoint> pointByMarker;

  public PickupPointCache() {
    pointByMarker = new HashMap<Marker, PickupPoint>();
  }

  public void putPoint(Marker marker, PickupPoint point) {
    pointByMarker.put(marker, point);
  }

  public boolean hasPoint(Marker marker) {
    return pointByMarker.containsKey(marker);
  }

  public PickupPoint getPoint(Marker marker) {
    return pointByMarker.get(marker);
  }

  /**
   * Called together with clearing the map, so that no entry refers to a removed marker.
   */
  public void clear() {
    pointByMarker.clear();
  }
}
