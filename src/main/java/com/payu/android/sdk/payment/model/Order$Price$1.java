package com.payu.android.sdk.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This is the Creator behind Order$Price.CREATOR. newArray only allocates, and every element
 * starts as null.
 */
final class Order$Price$1 implements Parcelable.Creator<Order$Price> {

    @Override
    public Order$Price[] newArray(int size) {
        return new Order$Price[size];
    }

    @Override
    public Order$Price createFromParcel(Parcel in) {
        return new Order$Price(in);
    }
}
