/*
 * Parcelable holder for the input of one card registration: card number, expiry, security code,
 * holder name, user id, assignment tag and the remember flag. The Parcel constructor must read
 * fields in the same order that writeToParcel writes them, including the flag stored as an int
 * between the holder name and the user id. Equality and hashing use all seven fields.
 */
package com.payu.android.sdk.internal.rest.request.payment.method;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;

import java.util.Arrays;

public class CreateCardRequestModel implements Parcelable {

    String cardNumber;

    String expiryDate;

    String securityCode;

    String cardHolderName;

    String userId;

    String assignmentTag;

    boolean rememberCard;

    public static final Creator<CreateCardRequestModel> CREATOR = new CreateCardRequestModelCreator();

    CreateCardRequestModel(Parcel in) {
        cardNumber = in.readString();
        expiryDate = in.readString();
        securityCode = in.readString();
        cardHolderName = in.readString();
        // Only the value 1 is read as true. writeToParcel writes 1 or 0.
        rememberCard = in.readInt() == 1;
        userId = in.readString();
        assignmentTag = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardNumber);
        dest.writeString(expiryDate);
        dest.writeString(securityCode);
        dest.writeString(cardHolderName);
        // Booleans are written as an int, so this position must match the readInt in the
        // constructor.
        dest.writeInt(rememberCard ? 1 : 0);
        dest.writeString(userId);
        dest.writeString(assignmentTag);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CreateCardRequestModel that = (CreateCardRequestModel) o;
        // The objects are equal only when none of the seven fields differ. rememberCard is boxed
        // for Objects.equal.
        return !(!Objects.equal(securityCode, that.securityCode) ||
                !Objects.equal(cardNumber, that.cardNumber) ||
                !Objects.equal(expiryDate, that.expiryDate) ||
                !Objects.equal(cardHolderName, that.cardHolderName) ||
                !Objects.equal(rememberCard, that.rememberCard) ||
                !Objects.equal(userId, that.userId) ||
                !Objects.equal(assignmentTag, that.assignmentTag));
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal models get equal hashes.
        return Arrays.hashCode(new Object[]{
                securityCode,
                cardNumber,
                expiryDate,
                cardHolderName,
                rememberCard,
                userId,
                assignmentTag
        });
    }

}
