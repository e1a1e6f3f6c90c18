package com.payu.android.sdk.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;

import java.util.Arrays;

/**
 * Parcel layout is the price as a nested Parcelable, then description, notifyUrl and extOrderId,
 * in that order.
 */
public class Order implements Parcelable {

    public static final Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
    private Order$Price price;
    private String notifyUrl;
    private String description;
    private String extOrderId;

    Order(Order$Price price, String description, String notifyUrl, String extOrderId) {
        this.price = price;
        this.notifyUrl = notifyUrl;
        this.description = description;
        this.extOrderId = extOrderId;
    }

    public Order(Parcel in) {
        // Java evaluates arguments left to right, so the three string reads land in the
        // description, notifyUrl and extOrderId parameters, matching writeToParcel. The field
        // assignment order in the other constructor plays no part.
        this((Order$Price) in.readParcelable(Order$Price.class.getClassLoader()), in.readString(), in.readString(), in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Order that = (Order) o;

        return Objects.equal(this.price, that.price)
                && Objects.equal(this.notifyUrl, that.notifyUrl)
                && Objects.equal(this.description, that.description)
                && Objects.equal(this.extOrderId, that.extOrderId);
    }

    /**
     * The amount is in hundredths of the currency unit: 2550 is 25.50 PLN. Order$Builder always
     * supplies a price.
     */
    public long getAmount() {
        return price.amount;
    }

    public Currency getCurrency() {
        return price.currency;
    }

    public String getDescription() {
        return description;
    }

    public String getExtOrderId() {
        return extOrderId;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{price, notifyUrl, description, extOrderId});
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(price, flags);
        dest.writeString(description);
        dest.writeString(notifyUrl);
        dest.writeString(extOrderId);
    }
}
