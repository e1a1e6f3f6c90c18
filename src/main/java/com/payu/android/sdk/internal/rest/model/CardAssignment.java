/*
 * Holds a one-time card token and a card name. Gson reads them from JSON by the names in
 * SerializedName, and the object moves between components as a Parcelable. It can be filled from a
 * CardAssignmentBuilder, read from a Parcel, or left empty by the no-argument constructor.
 */
package com.payu.android.sdk.internal.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class CardAssignment implements Parcelable {
    public static final Parcelable.Creator<CardAssignment> CREATOR =
            new CardAssignmentCreator();

    @SerializedName("oneTimeCardToken")
    public String oneTimeCardToken;
    @SerializedName("cardName")
    public String cardName;

    /**
     * transient keeps saved out of Gson output, and writeToParcel does not write it either. An
     * object rebuilt from a parcel therefore has saved false, which equals and hashCode take into
     * account.
     */
    public transient boolean saved;

    public CardAssignment(CardAssignmentBuilder cardAssignmentBuilder) {
        oneTimeCardToken = cardAssignmentBuilder.oneTimeCardToken;
        cardName = cardAssignmentBuilder.cardName;
        saved = cardAssignmentBuilder.saved;
    }

    /**
     * Reads the two strings in the order writeToParcel writes them; changing one side alone would
     * swap the token and the name.
     */
    public CardAssignment(Parcel parcel) {
        oneTimeCardToken = parcel.readString();
        cardName = parcel.readString();
    }

    public CardAssignment() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CardAssignment that = (CardAssignment) o;

        return Objects.equal(this.oneTimeCardToken, that.oneTimeCardToken)
                && Objects.equal(this.cardName, that.cardName)
                && Objects.equal(this.saved, that.saved);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{oneTimeCardToken, cardName, saved});
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(oneTimeCardToken);
        parcel.writeString(cardName);
    }
}
