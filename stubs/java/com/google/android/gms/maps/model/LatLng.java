// Stand-in for Google Play services' maps LatLng (not served here): a latitude (shrunk name aDl)
// and a longitude (aDk), as the code reads them.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double aDl;
    public final double aDk;

    public LatLng(double latitude, double longitude) {
        this.aDl = latitude;
        this.aDk = longitude;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LatLng && ((LatLng) o).aDl == aDl && ((LatLng) o).aDk == aDk;
    }

    @Override
    public int hashCode() {
        return Double.valueOf(aDl).hashCode() * 31 + Double.valueOf(aDk).hashCode();
    }
}
