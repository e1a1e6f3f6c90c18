/*
 * Turns a postal address into map coordinates on a background thread and reports back on the UI
 * thread. geocodeAsync stores the address and starts the task, and geocodeAddress queries the
 * platform geocoder with a coarser fallback query. A null outcome reaches the listener as
 * onGeocodeFailed, whether it comes from a missing address, from no match or from an I/O error.
 */
package pl.ixdavia.payment.point;

import android.content.Context;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import pl.ixdavia.api.model.Address;

public final class GeocodeTask
  extends AsyncTask<Void, Void, LatLng>
{
  private Context context;
  private Address address;
  private GeocodeListener listener;
  
  public GeocodeTask(Context context)
  {
    this.context = context;
  }
  
  /**
   * An AsyncTask can run only once, so a second call on the same instance throws
   * IllegalStateException; create a new task for each address.
   */
  public final void geocodeAsync(Address address)
  {
    this.address = address;
    execute(new Void[0]);
  }
  
  public final void setListener(GeocodeListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  protected final LatLng doInBackground(Void... params)
  {
    return geocodeAddress();
  }
  
  @Override
  protected final void onPostExecute(LatLng latLng)
  {
    if (this.listener == null) {
      return;
    }
    if (latLng == null)
    {
      this.listener.onGeocodeFailed();
      return;
    }
    this.listener.onGeocoded(latLng);
  }
  
  private LatLng geocodeAddress()
  {
    LatLng latLng = null;
    try
    {
      Address address = this.address;
      if (address == null) {
        return null;
      }
      latLng = geocode(address.getStreet() + ", " + address.getCity() + ", " + address.getPostCode());
      // Fall back to a coarser query when the street cannot be resolved
      if (latLng == null)
      {
        latLng = geocode(address.getCity() + ", " + address.getPostCode());
      }
    }
    catch (IOException e)
    {
      latLng = null;
    }
    return latLng;
  }
  
  /**
   * Asks for at most one match in the device's default locale and takes its latitude and
   * longitude; a null or empty result list yields null.
   */
  private LatLng geocode(String query)
    throws IOException
  {
    Geocoder geocoder = new Geocoder(this.context, Locale.getDefault());
    List<android.location.Address> results = geocoder.getFromLocationName(query, 1);
    if (results != null && results.size() > 0)
    {
      android.location.Address result = results.get(0);
      return new LatLng(result.getLatitude(), result.getLongitude());
    }
    return null;
  }
}
