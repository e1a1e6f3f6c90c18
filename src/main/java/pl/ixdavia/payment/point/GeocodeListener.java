/*
 * Callback pair receiving either the coordinates found for an address or a geocoding failure.
 */
package pl.ixdavia.payment.point;

import com.google.android.gms.maps.model.LatLng;

public abstract interface GeocodeListener
{
  public abstract void onGeocoded(LatLng latLng);
  
  public abstract void onGeocodeFailed();
}
