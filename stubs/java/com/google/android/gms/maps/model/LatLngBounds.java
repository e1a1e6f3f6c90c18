// Stand-in for Google Play services' maps LatLngBounds (not served here): the south-west (shrunk
// name aDm) and north-east (aDn) corners.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng aDm;
    public final LatLng aDn;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.aDm = southwest;
        this.aDn = northeast;
    }
}
