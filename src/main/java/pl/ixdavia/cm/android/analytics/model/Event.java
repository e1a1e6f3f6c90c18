/*
 * Analytics event holding a tracking context, properties, creation time, type and user login id.
 * It is built through the nested Builder, and Gson serializes it with the context field named
 * "context". It is passed between Android components as a Parcelable, so writeToParcel and the
 * Parcel constructor must keep the same field order. The context and properties go into the parcel
 * through Java serialization.
 */
package pl.ixdavia.cm.android.analytics.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Event implements Parcelable {

    public static final String EVENT_PARCEL_KEY = "event";

    /**
     * Parcelable requires this public static CREATOR; it rebuilds events through the Parcel
     * constructor and sizes arrays for unparcelling.
     */
    public static final Parcelable.Creator<Event> CREATOR = new Parcelable.Creator<Event>() {

        @Override
        public final Event createFromParcel(Parcel parcel) {

            return new Event(parcel);
        }

        @Override
        public final Event[] newArray(int size) {

            return new Event[size];
        }
    };
    @SerializedName("context")
    TrackingContext trackingContext;
    Properties properties;
    String createdAt;
    String type;
    String userLoginId;

    public Event(Parcel parcel) {

        // Reads the fields in exactly the order writeToParcel wrote them, two serialized objects
        // and then three strings; reordering either side mixes up the fields or makes the casts
        // fail.
        this.trackingContext = (TrackingContext) parcel.readSerializable();
        this.properties = (Properties) parcel.readSerializable();
        this.createdAt = parcel.readString();
        this.type = parcel.readString();
        this.userLoginId = parcel.readString();
    }

    public TrackingContext getTrackingContext() {
        return trackingContext;
    }

    public Properties getProperties() {
        return properties;
    }

    public String getType() {
        return type;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUserLoginId() {
        return userLoginId;
    }

    Event() {
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {

            return true;
        }

        // Compares against Event.class, so o must be exactly an Event, not a subclass, to be
        // considered equal.
        if (o == null || Event.class != o.getClass()) {

            return false;
        }

        Event event = (Event) o;

        // Compares all five fields, with null matching only null.
        return !(createdAt != null ? !createdAt.equals(event.createdAt) : event.createdAt != null)
                && !(properties != null ? !properties.equals(event.properties) : event.properties != null)
                && !(trackingContext != null ? !trackingContext.equals(event.trackingContext) : event.trackingContext != null)
                && !(type != null ? !type.equals(event.type) : event.type != null)
                && !(userLoginId != null ? !userLoginId.equals(event.userLoginId) : event.userLoginId != null);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields as equals, in a different order, so equal events hash alike.
        int result = trackingContext != null ? trackingContext.hashCode() : 0;
        result = 31 * result + (properties != null ? properties.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (userLoginId != null ? userLoginId.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        // This write order defines the parcel layout that the Parcel constructor reads back.
        parcel.writeSerializable(this.trackingContext);
        parcel.writeSerializable(this.properties);
        parcel.writeString(this.createdAt);
        parcel.writeString(this.type);
        parcel.writeString(this.userLoginId);
    }

    public static class Builder {

        /**
         * Each Builder creates one Event when it is initialised, and build returns that same
         * object every time.
         */
        private Event event = new Event();

        public Builder withContext(TrackingContext context) {

            event.trackingContext = context;

            return this;
        }

        public Builder withProperties(Properties properties) {

            event.properties = properties;

            return this;
        }

        public Builder withType(String type) {

            event.type = type;

            return this;
        }

        public Builder withCreatedAt(String createdAt) {

            event.createdAt = createdAt;

            return this;
        }

        public Builder withUserLoginId(String userLoginId) {

            event.userLoginId = userLoginId;

            return this;
        }

        public Event build() {

            return event;
        }

    }

}
