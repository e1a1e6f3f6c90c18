// Stand-in for Google Play services' map click listener (shrunk name h, method vi; not served
// here).
package com.google.android.gms.maps;

public interface h {
    void vi();
}
