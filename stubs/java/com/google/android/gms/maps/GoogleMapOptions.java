// Stand-in for Google Play services' GoogleMapOptions (not served here): no options are read.
package com.google.android.gms.maps;

public final class GoogleMapOptions {
}
