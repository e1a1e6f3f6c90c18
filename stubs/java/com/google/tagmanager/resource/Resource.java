// Stand-in for the tag manager's saved resource (Google Tag Manager is not served here): a served
// resource stamped with the time it was fetched.
package com.google.tagmanager.resource;

import com.google.analytics.containertag.proto.ServingResource;

public final class Resource {
    private final long timeStamp;
    private final ServingResource resource;

    private Resource(long timeStamp, ServingResource resource) {
        this.timeStamp = timeStamp;
        this.resource = resource;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public ServingResource getResource() {
        return resource;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public static final class Builder {
        private long timeStamp;
        private ServingResource resource;

        public Builder setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public Builder setResource(ServingResource resource) {
            this.resource = resource;
            return this;
        }

        public Resource build() {
            return new Resource(timeStamp, resource);
        }
    }
}
