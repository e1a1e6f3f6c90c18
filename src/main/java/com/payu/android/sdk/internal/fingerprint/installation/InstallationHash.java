/*
 * Concrete installation identifier built from a UUID, with a Parcelable creator that rebuilds it
 * through the parent's string-parsing constructor.
 */
package com.payu.android.sdk.internal.fingerprint.installation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class InstallationHash extends AbstractHash {

    public static final Parcelable.Creator<InstallationHash> CREATOR = new Parcelable.Creator<InstallationHash>() {

        public InstallationHash createFromParcel(Parcel source) {
            return new InstallationHash(source);
        }

        public InstallationHash[] newArray(int size) {
            return new InstallationHash[size];
        }
    };

    public InstallationHash(UUID installId) {
        super(installId);
    }

    /**
     * Used only by CREATOR; the parent reads the single string that writeToParcel wrote.
     */
    private InstallationHash(Parcel parcel) {
        super(parcel);
    }

}
