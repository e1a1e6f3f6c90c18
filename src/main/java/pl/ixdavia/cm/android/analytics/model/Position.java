/*
 * Value object for a last known position, holding longitude, latitude, speed, time and provider as
 * strings, created through the nested Builder. The fields are package-private with no setters, so
 * outside this package only the Builder writes them. equals and hashCode cover all five fields, so
 * two positions match only when every field matches as text.
 */
package pl.ixdavia.cm.android.analytics.model;

import java.io.Serializable;

/**
 * The device's last known position.
 */
public class Position implements Serializable {

    String longitude;

    String latitude;

    String speed;

    String time;

    String provider;

    Position() {
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getSpeed() {
        return speed;
    }

    public String getTime() {
        return time;
    }

    public String getProvider() {
        return provider;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Position that = (Position) o;
        // Numbers are compared as text, so a latitude of "52.1" does not equal "52.10"; null
        // equals only null.
        return (longitude == null ? that.longitude == null : longitude.equals(that.longitude)) && (latitude == null ? that.latitude == null : latitude.equals(that.latitude)) && (speed == null ? that.speed == null : speed.equals(that.speed)) && (time == null ? that.time == null : time.equals(that.time)) && (provider == null ? that.provider == null : provider.equals(that.provider));
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, a null field adding 0. For
        // example, with only provider set to "a" (hash 97) the result is 97, while the same value
        // in time alone gives 97 * 31 = 3007.
        int result = 0;
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (speed != null ? speed.hashCode() : 0);
        result = 31 * result + (time != null ? time.hashCode() : 0);
        result = 31 * result + (provider != null ? provider.hashCode() : 0);
        return result;
    }

    public static class Builder {

        private Position position;

        public Builder() {
            // One instance is created here and filled by every with-call. build returns that same
            // instance, so reusing the builder after build changes the Position already built.
            position = new Position();
        }

        public Builder withLongitude(String longitude) {
            position.longitude = longitude;
            return this;
        }

        public Builder withLatitude(String latitude) {
            position.latitude = latitude;
            return this;
        }

        public Builder withSpeed(String speed) {
            position.speed = speed;
            return this;
        }

        public Builder withTime(String time) {
            position.time = time;
            return this;
        }

        public Builder withProvider(String provider) {
            position.provider = provider;
            return this;
        }

        public Position build() {
            return position;
        }
    }
}
