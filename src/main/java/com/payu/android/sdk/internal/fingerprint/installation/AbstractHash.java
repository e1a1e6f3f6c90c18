/*
 * Holds a UUID identifier that crosses an Android Parcel as its string form, and rebuilds it from
 * that string; equality, hash code and text output depend only on the UUID and the concrete class.
 */
package com.payu.android.sdk.internal.fingerprint.installation;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import java.util.Arrays;
import java.util.UUID;

@SuppressLint("ParcelCreator")
public abstract class AbstractHash implements Parcelable {

    public UUID uuid;

    AbstractHash(Parcel parcel) {
        // Reads the string written by writeToParcel; a null or malformed string gives a null uuid
        // rather than an exception.
        uuid = parseUuid(parcel.readString());
    }

    AbstractHash(UUID uuid) {
        this.uuid = uuid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes keeps two different subclasses holding the same UUID from being
        // equal.
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        AbstractHash that = (AbstractHash) o;
        // Objects.equal treats two null uuids as equal.
        return Objects.equal(this.uuid, that.uuid);

    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{uuid});
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .addValue(uuid)
                .toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid.toString());
    }

    private static UUID parseUuid(String stringUuid) {
        if (stringUuid == null) {
            return null;
        }
        try {
            return UUID.fromString(stringUuid);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
