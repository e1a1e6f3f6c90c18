// Stand-in for the tag manager's saved resource (Google Tag Manager is not served here): a served
// resource stamped with the time it was fetched.
package com.google.tagmanager.resource;

import com.google.analytics.a.b.t;

public final class Resource {
    private final long timeStamp;
    private final t resource;

    private Resource(long timeStamp, t resource) {
        this.timeStamp = timeStamp;
        this.resource = resource;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public t getResource() {
        return resource;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public static final class Builder {
        private long timeStamp;
        private t resource;

        public Builder setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public Builder setResource(t resource) {
            this.resource = resource;
            return this;
        }

        public Resource build() {
            return new Resource(timeStamp, resource);
        }
    }
}
