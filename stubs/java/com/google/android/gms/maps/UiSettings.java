// Stand-in for Google Play services' map UiSettings (not served here); aB and aC are the shrunk
// names of two switches the code sets, kept but not drawn.
package com.google.android.gms.maps;

public final class UiSettings {
    boolean first;
    boolean second;

    public void aB(boolean enabled) {
        first = enabled;
    }

    public void aC(boolean enabled) {
        second = enabled;
    }
}
