// Stand-in for Google Play services' maps LatLngBounds (not served here): two opposite corners
// under the shrunk names that the code reads, aDm the south-west one and aDn the north-east one
// (the pickup-point map takes its smallest longitude and latitude from aDm).
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng aDm;
    public final LatLng aDn;

    public LatLngBounds(LatLng southWest, LatLng northEast) {
        this.aDm = southWest;
        this.aDn = northEast;
    }
}
