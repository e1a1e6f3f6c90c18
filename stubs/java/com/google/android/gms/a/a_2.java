// Stand-in for Google Play services' App Indexing action (shrunk name a_2; not served here): an
// action type and the thing it acts on (name, url, id...).
package com.google.android.gms.a;

import android.os.Bundle;

public final class a_2 {
    public final String type;
    public final Bundle object;

    a_2(String type, Bundle object) {
        this.type = type;
        this.object = object;
    }
}
