// Stand-in for Google Play services' certificate entry whose full bytes come from ne()
// (shrunk name cn; Play services is not served here).
package com.google.android.gms.common;

abstract class cn extends j {
    cn(byte[] key) {
        super(key);
    }

    protected abstract byte[] ne();
}
