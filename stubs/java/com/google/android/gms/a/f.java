// Stand-in for Google Play services' App Indexing thing builder (shrunk name f; not served
// here): bt sets the name, w a property, e the app URL; lG builds the thing's properties.
package com.google.android.gms.a;

import android.net.Uri;
import android.os.Bundle;

public final class f {
    private final Bundle properties = new Bundle();

    public f bt(String name) {
        properties.putString("name", name);
        return this;
    }

    public f w(String key, String value) {
        properties.putString(key, value);
        return this;
    }

    public f e(Uri url) {
        properties.putString("url", url == null ? null : url.toString());
        return this;
    }

    public Bundle lG() {
        return properties;
    }
}
