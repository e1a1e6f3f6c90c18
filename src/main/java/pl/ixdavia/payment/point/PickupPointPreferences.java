/*
 * Persists one chosen pickup point (id, name and coordinates) and a shipment id in a named
 * shared-preferences file handled by the versioned base class. savePoint overwrites the previous
 * point. loadPoint rebuilds the point only when all four point keys are present and returns null
 * otherwise.
 */
package pl.ixdavia.payment.point;

import android.content.Context;
import android.content.SharedPreferences;

import pl.ixdavia.android.common.base.VersionedPreferences;
import pl.ixdavia.api.model.Coordinate;
import pl.ixdavia.api.model.PickupPoint;

public final class PickupPointPreferences
  extends VersionedPreferences
{
  public PickupPointPreferences(Context context)
  {
    super(context);
  }
  
  @Override
  protected final String getPreferencesName()
  {
    return "SelectedPickupPointPreferences";
  }
  
  @Override
  public final int getPrefVersion()
  {
    return 1;
  }
  
  public final void savePoint(PickupPoint point)
  {
    SharedPreferences.Editor editor = getPreferences().edit();
    // The point must carry a coordinate; a null one fails at the getLat call below.
    Coordinate coordinate = point.getCoordinate();
    editor.putString("id", point.getId());
    editor.putString("name", point.getName());
    // SharedPreferences cannot hold doubles, so coordinates are kept as raw long bits
    editor.putLong("latitude", Double.doubleToRawLongBits(coordinate.getLat()));
    editor.putLong("longitude", Double.doubleToRawLongBits(coordinate.getLon()));
    // apply updates the in-memory values at once and writes to disk in the background.
    editor.apply();
  }
  
  public final PickupPoint loadPoint()
  {
    SharedPreferences preferences = getPreferences();
    if ((preferences.contains("id")) && (preferences.contains("name")) && (preferences.contains("latitude")) && (preferences.contains("longitude")))
    {
      String id = preferences.getString("id", "");
      String name = preferences.getString("name", "");
      // Raw long bits convert back to exactly the same double; the 0L default is never used,
      // because the key was checked above.
      double latitude = Double.longBitsToDouble(preferences.getLong("latitude", 0L));
      double longitude = Double.longBitsToDouble(preferences.getLong("longitude", 0L));
      Coordinate coordinate = new Coordinate();
      coordinate.setLat(latitude);
      coordinate.setLon(longitude);
      PickupPoint point = new PickupPoint();
      point.setId(id);
      point.setName(name);
      point.setCoordinate(coordinate);
      return point;
    }
    return null;
  }
  
  public final void saveShipmentId(String shipmentId)
  {
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.putString("shipmentId", shipmentId);
    editor.apply();
  }
  
  public final String getShipmentId()
  {
    // Returns the empty string when no shipment id has been saved.
    return getPreferences().getString("shipmentId", "");
  }
}
