/*
 * Turns the device's last known location into strings for analytics. Each public getter calls
 * getLastKnownLocation afresh, which asks the LocationManager for the GPS fix first and the
 * network fix second. Separate getters can therefore read different fixes if the location changes
 * between calls. Any getter returns null when neither provider has a fix or the location
 * permission is missing.
 */
package pl.ixdavia.cm.android.analytics.info;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import pl.ixdavia.cm.android.analytics.util.ContextUtils;

public final class LocationInfoProvider extends BaseInfoProvider {

    public LocationInfoProvider(Context context) {
        super(context);
    }

    public final String getLongitude() {
        Location lastKnownLocation = getLastKnownLocation();
        return lastKnownLocation != null ?
                String.valueOf(lastKnownLocation.getLongitude()) : null;
    }

    public final String getLatitude() {
        Location lastKnownLocation = getLastKnownLocation();
        return lastKnownLocation != null ?
                String.valueOf(lastKnownLocation.getLatitude()) : null;
    }

    public final String getSpeed() {
        Location lastKnownLocation = getLastKnownLocation();
        return lastKnownLocation != null ?
                String.valueOf(lastKnownLocation.getSpeed()) : null;
    }

    /**
     * Location time is the fix's timestamp in milliseconds since the epoch, turned into a decimal
     * string.
     */
    public final String getTime() {
        Location lastKnownLocation = getLastKnownLocation();
        return lastKnownLocation != null ?
                String.valueOf(lastKnownLocation.getTime()) : null;
    }

    public final String getProvider() {
        Location lastKnownLocation = getLastKnownLocation();
        return lastKnownLocation != null ?
                String.valueOf(lastKnownLocation.getProvider()) : null;
    }

    // Prefers the GPS fix and falls back to the network one
    private Location getLastKnownLocation() {
        Location loc = getLocation(LocationManager.GPS_PROVIDER);
        if (loc == null) {
            loc = getLocation(LocationManager.NETWORK_PROVIDER);
            if (loc == null) {
                return null;
            }
        }
        return loc;
    }

    private Location getLocation(String provider) {
        LocationManager locManager = (LocationManager) ContextUtils.getSystemService(context, Context.LOCATION_SERVICE);
        Location loc = null;
        try {
            // Without location permission getLastKnownLocation throws SecurityException; returning
            // null treats that as "no fix", so the GPS-to-network fallback still runs and ends in
            // null.
            loc = locManager.getLastKnownLocation(provider);
        } catch (SecurityException sEx) {
            return null;
        }
        return loc;
    }
}
