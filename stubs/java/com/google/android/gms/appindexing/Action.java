// Stand-in for Google Play services' App Indexing Action (not served here): an action type and
// the thing it acts on (name, url, id...); its Builder's setObject sets the thing, build builds.
package com.google.android.gms.appindexing;

import android.os.Bundle;

public final class Action {
    public final String type;
    public final Bundle object;

    Action(String type, Bundle object) {
        this.type = type;
        this.object = object;
    }

    public static final class Builder {
        private final String type;
        private Bundle object;

        public Builder(String type) {
            this.type = type;
        }

        public Builder setObject(Thing object) {
            this.object = object.properties;
            return this;
        }

        public Action build() {
            return new Action(type, object);
        }
    }
}
