/*
 * Parcelable.Creator behind CardAssignment.CREATOR: createFromParcel delegates to the Parcel
 * constructor, and newArray returns an array of nulls.
 */
package com.payu.android.sdk.internal.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CardAssignmentCreator implements Parcelable.Creator<CardAssignment> {
    CardAssignmentCreator() {
    }

    public final CardAssignment createFromParcel(Parcel parcel) {
        return new CardAssignment(parcel);
    }

    public final CardAssignment[] newArray(int size) {
        return new CardAssignment[size];
    }
}
