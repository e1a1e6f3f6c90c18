// Stand-in for Google Play services' App Indexing Thing (not served here): the properties of the
// thing; its Builder's setName sets the name, put a property, setUrl the app URL, build builds.
package com.google.android.gms.appindexing;

import android.net.Uri;
import android.os.Bundle;

public final class Thing {
    final Bundle properties;

    Thing(Bundle properties) {
        this.properties = properties;
    }

    public static final class Builder {
        private final Bundle properties = new Bundle();

        public Builder setName(String name) {
            properties.putString("name", name);
            return this;
        }

        public Builder put(String key, String value) {
            properties.putString(key, value);
            return this;
        }

        public Builder setUrl(Uri url) {
            properties.putString("url", url == null ? null : url.toString());
            return this;
        }

        public Thing build() {
            return new Thing(properties);
        }
    }
}
