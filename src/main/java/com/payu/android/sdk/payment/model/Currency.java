package com.payu.android.sdk.payment.model;

import com.google.gson.annotations.SerializedName;

/**
 * Order.Price writes this constant's name to a Parcel and reads it back with valueOf. JSON uses
 * the annotation value.
 */
public enum Currency {

    @SerializedName("PLN")
    PLN
}
