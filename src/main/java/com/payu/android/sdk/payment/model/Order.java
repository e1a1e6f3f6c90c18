/*
 * Holds an order to be paid (a price in minor units plus description, notify URL and external
 * order id) and carries it between components as a Parcelable. Builder is the public way to create
 * one: it defaults the currency to PLN, checks the currency, a minimum amount and a description,
 * and turns a missing URL or id into an empty string. Price is a nested Parcelable written inside
 * the order's parcel, so Order and Price must each read their fields back in the order they wrote
 * them.
 */
package com.payu.android.sdk.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class Order implements Parcelable {

    public static final Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
    private Price price;
    private String notifyUrl;
    private String description;
    private String extOrderId;

    /**
     * Package-private, so outside code builds orders through Builder; the parameter order price,
     * description, notifyUrl, extOrderId is what the Parcel constructor relies on.
     */
    Order(Price price, String description, String notifyUrl, String extOrderId) {
        this.price = price;
        this.notifyUrl = notifyUrl;
        this.description = description;
        this.extOrderId = extOrderId;
    }

    public Order(Parcel in) {
        // Java evaluates arguments left to right, so the three readString calls fill description,
        // notifyUrl and extOrderId in that order, the same order writeToParcel writes them.
        this((Price) in.readParcelable(Price.class.getClassLoader()), in.readString(), in.readString(), in.readString());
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
     * The amount is in hundredths of the currency unit: 2550 is 25.50 PLN. Builder always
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
        // The write order must stay price, description, notifyUrl, extOrderId to match the Parcel
        // constructor; swapping two writeString calls would silently swap those fields on the
        // receiving side.
        dest.writeParcelable(price, flags);
        dest.writeString(description);
        dest.writeString(notifyUrl);
        dest.writeString(extOrderId);
    }

    public static class Price implements Parcelable {

        /**
         * newArray only allocates, and every element starts as null.
         */
        public static final Creator<Price> CREATOR = new Parcelable.Creator<Price>() {

            @Override
            public Price[] newArray(int size) {
                return new Price[size];
            }

            @Override
            public Price createFromParcel(Parcel in) {
                return new Price(in);
            }
        };
        /**
         * Package-private so Order's getters read them directly; Gson maps them to the JSON keys
         * amount and currency.
         */
        @SerializedName("amount")
        long amount;
        @SerializedName("currency")
        Currency currency;

        public Price(Currency currency, long amount) {
            this.amount = amount;
            this.currency = currency;
        }

        Price(Parcel in) {
            // Reads the currency name first and the amount second, mirroring writeToParcel; a name
            // that is not a Currency constant makes valueOf throw IllegalArgumentException.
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

            Price that = (Price) o;

            // The long amounts are boxed for Objects.equal, which then compares values, so two
            // separate prices of 2550 PLN are equal.
            return Objects.equal(this.amount, that.amount)
                    && Objects.equal(this.currency, that.currency);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(new Object[]{amount, currency});
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writing needs a non-null currency because name() is called on it; prices made by
            // Builder always have one.
            dest.writeString(currency.name());
            dest.writeLong(amount);
        }
    }

    public static class Builder {

        /**
         * Defaults to PLN, so callers may skip withCurrency; passing null to withCurrency makes
         * build fail.
         */
        private Currency currency = Currency.PLN;
        private String description;
        private String notifyUrl;
        private String extOrderId;
        /**
         * Starts at 0, below the minimum, so build fails unless withAmount is called with at least
         * 100.
         */
        private long amount;

        public Order build() {
            // Each failed check throws IllegalArgumentException with its message, and the checks
            // run in this order, so with several problems only the first failing one is reported.
            Preconditions.checkArgument(currency != null, "Currency must be defined.");
            // Worked case: withAmount(99) fails, withAmount(100) passes as 1.00 PLN; zero and
            // negative amounts fail here too.
            Preconditions.checkArgument(amount >= 100, "Minimum amount is 1PLN, which is represented by value 100.");
            Preconditions.checkArgument(!Strings.isNullOrEmpty(description), "Order description is mandatory.");

            // nullToEmpty turns an unset notify URL or external id into "", so orders from Builder
            // never hold null in those two fields.
            return new Order(new Order.Price(currency, amount),
                    description,
                    Strings.nullToEmpty(notifyUrl),
                    Strings.nullToEmpty(extOrderId));
        }

        public Builder withAmount(long amount) {
            this.amount = amount;
            return this;
        }

        public Builder withCurrency(Currency currency) {
            this.currency = currency;
            return this;
        }

        public Builder withDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder withExtOrderId(String extOrderId) {
            this.extOrderId = extOrderId;
            return this;
        }

        public Builder withNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
            return this;
        }
    }
}
