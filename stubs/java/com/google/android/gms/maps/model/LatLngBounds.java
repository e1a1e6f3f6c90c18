// Stand-in for Google Play services' maps LatLngBounds (not served here): two opposite corners
// under the shrunk names that the code reads, aDm the south-east one and aDn the north-west one
// (the pickup-point map takes its smallest longitude and largest latitude from aDn).
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng aDm;
    public final LatLng aDn;

    public LatLngBounds(LatLng southEast, LatLng northWest) {
        this.aDm = southEast;
        this.aDn = northWest;
    }
}
