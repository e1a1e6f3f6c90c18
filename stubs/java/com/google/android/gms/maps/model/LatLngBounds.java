// Stand-in for Google Play services' maps LatLngBounds (not served here): two opposite corners,
// southwest and northeast (the pickup-point map takes its smallest longitude and latitude from
// southwest).
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southWest, LatLng northEast) {
        this.southwest = southWest;
        this.northeast = northEast;
    }
}
