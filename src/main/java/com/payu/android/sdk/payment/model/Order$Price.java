package com.payu.android.sdk.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class Order$Price implements Parcelable {

    public static final Creator<Order$Price> CREATOR = new Order$Price$1();
    @SerializedName("amount")
    long amount;
    @SerializedName("currency")
    Currency currency;

    public Order$Price(Currency currency, long amount) {
        this.amount = amount;
        this.currency = currency;
    }

    Order$Price(Parcel in) {
        // This reads the currency name first, then the amount, in writeToParcel's order. A name
        // with no matching constant makes valueOf throw IllegalArgumentException.
        this(Currency.valueOf(in.readString()), in.readLong());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Order$Price that = (Order$Price) o;

        return Objects.equal(this.amount, that.amount)
                && Objects.equal(this.currency, that.currency);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{amount, currency});
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This throws NullPointerException when currency is null, because name() is called on it.
        dest.writeString(currency.name());
        dest.writeLong(amount);
    }
}
