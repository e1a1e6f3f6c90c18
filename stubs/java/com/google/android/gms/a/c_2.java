// Stand-in for Google Play services' App Indexing API token (shrunk name c_2; not served here).
package com.google.android.gms.a;

public final class c_2 {
    public static final c_2 Nc = new c_2();

    private c_2() {
    }
}
