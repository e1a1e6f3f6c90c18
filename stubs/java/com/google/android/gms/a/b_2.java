// Stand-in for Google Play services' App Indexing action builder (shrunk name b_2; not served
// here): a(thing) sets the object, lF() builds.
package com.google.android.gms.a;

import android.os.Bundle;

public final class b_2 {
    private final String type;
    private Bundle object;

    public b_2(String type) {
        this.type = type;
    }

    public b_2 a(Bundle object) {
        this.object = object;
        return this;
    }

    public a_2 lF() {
        return new a_2(type, object);
    }
}
