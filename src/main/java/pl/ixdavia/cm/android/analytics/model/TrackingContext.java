/*
 * Holds the context attached to an analytics event: app, device, library, network, operating
 * system, screen, location and user agent, each of which may be null. Outside this package,
 * instances can only be made and filled through the nested Builder, because the constructor and
 * the fields are package-private. Equality and hashing cover all eight fields, so contexts built
 * from equal parts compare equal and hash alike.
 */
package pl.ixdavia.cm.android.analytics.model;

import java.io.Serializable;

/**
 * Where an event happened: app, device, network, system, screen and position.
 */
public class TrackingContext implements Serializable {

    App app;

    Device device;

    Library library;

    Network network;

    OperatingSystem os;

    Screen screen;

    Position location;

    String userAgent;

    /**
     * Package-private so that callers outside the package go through Builder; all fields start
     * null.
     */
    TrackingContext() {
    }

    public App getApp() {
        return app;
    }

    public Device getDevice() {
        return device;
    }

    public Library getLibrary() {
        return library;
    }

    public Network getNetwork() {
        return network;
    }

    public OperatingSystem getOs() {
        return os;
    }

    public Screen getScreen() {
        return screen;
    }

    public Position getLocation() {
        return location;
    }

    public String getUserAgent() {
        return userAgent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TrackingContext that = (TrackingContext) o;
        // Each field is compared null-safely: two nulls match, a null and a non-null do not, and
        // otherwise the field's own equals decides. A new field must be added here and in hashCode
        // together.
        return (app == null ? that.app == null : app.equals(that.app)) && (device == null ? that.device == null : device.equals(that.device)) && (library == null ? that.library == null : library.equals(that.library)) && (network == null ? that.network == null : network.equals(that.network)) && (os == null ? that.os == null : os.equals(that.os)) && (screen == null ? that.screen == null : screen.equals(that.screen)) && (location == null ? that.location == null : location.equals(that.location)) && (userAgent == null ? that.userAgent == null : userAgent.equals(that.userAgent));
    }

    @Override
    public int hashCode() {
        // Folds the eight fields in declaration order with multiplier 31, a null counting as 0;
        // e.g. a context with only userAgent set hashes to userAgent.hashCode(), since every
        // earlier step keeps 0.
        int result = 0;
        result = 31 * result + (app != null ? app.hashCode() : 0);
        result = 31 * result + (device != null ? device.hashCode() : 0);
        result = 31 * result + (library != null ? library.hashCode() : 0);
        result = 31 * result + (network != null ? network.hashCode() : 0);
        result = 31 * result + (os != null ? os.hashCode() : 0);
        result = 31 * result + (screen != null ? screen.hashCode() : 0);
        result = 31 * result + (location != null ? location.hashCode() : 0);
        result = 31 * result + (userAgent != null ? userAgent.hashCode() : 0);
        return result;
    }

    /**
     * Fills one TrackingContext created up front; each with method overwrites its field and
     * returns the builder for chaining, and a null argument clears that field.
     */
    public static class Builder {

        private TrackingContext trackingContext;

        public Builder() {
            trackingContext = new TrackingContext();
        }

        public Builder withApp(App app) {
            trackingContext.app = app;
            return this;
        }

        public Builder withDevice(Device device) {
            trackingContext.device = device;
            return this;
        }

        public Builder withLibrary(Library library) {
            trackingContext.library = library;
            return this;
        }

        public Builder withNetwork(Network network) {
            trackingContext.network = network;
            return this;
        }

        public Builder withOs(OperatingSystem os) {
            trackingContext.os = os;
            return this;
        }

        public Builder withScreen(Screen screen) {
            trackingContext.screen = screen;
            return this;
        }

        public Builder withLocation(Position location) {
            trackingContext.location = location;
            return this;
        }

        public Builder withUserAgent(String userAgent) {
            trackingContext.userAgent = userAgent;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy, so further with calls on this builder
         * change the context already returned.
         */
        public TrackingContext build() {
            return trackingContext;
        }
    }
}
