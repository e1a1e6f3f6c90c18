/*
 * Mutable pair of latitude and longitude doubles, each defaulting to 0.0, with equality and
 * hashing over both values.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class Coordinate implements Serializable {
    private double lat;

    private double lon;

    public double getLat() {
        return lat;
    }

    /**
     * Changing the value of a Coordinate held in a HashSet or used as a HashMap key changes its
     * hashCode, so it can no longer be found there.
     */
    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Coordinate that = (Coordinate) o;

        if (!ModelHelper.equal(lat, that.lat)) return false;
        if (!ModelHelper.equal(lon, that.lon)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Both doubles are autoboxed to Double, whose hash comes from the bit pattern, so 0.0 and
        // -0.0 hash differently.
        return Arrays.hashCode(new Object[] { lat, lon });
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .addDouble("lat", lat)
                .addDouble("lon", lon)
                .toString();
    }
}
