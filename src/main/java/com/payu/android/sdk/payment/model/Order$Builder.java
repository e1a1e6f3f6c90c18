package com.payu.android.sdk.payment.model;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

/**
 * Currency defaults to PLN. Amount defaults to 0, so build fails unless withAmount sets at least
 * 100.
 */
public class Order$Builder {

    private Currency currency = Currency.PLN;
    private String description;
    private String notifyUrl;
    private String extOrderId;
    private long amount;

    public Order build() {
        Preconditions.checkArgument(currency != null, "Currency must be defined.");
        // 100 is 1.00 PLN and passes, 2550 is 25.50 PLN, and 99 is rejected.
        Preconditions.checkArgument(amount >= 100, "Minimum amount is 1PLN, which is represented by value 100.");
        Preconditions.checkArgument(!Strings.isNullOrEmpty(description), "Order description is mandatory.");

        return new Order(new Order$Price(currency, amount),
                description,
                Strings.nullToEmpty(notifyUrl),
                Strings.nullToEmpty(extOrderId));
    }

    public Order$Builder withAmount(long amount) {
        this.amount = amount;
        return this;
    }

    /**
     * Passing null here makes build fail the currency check.
     */
    public Order$Builder withCurrency(Currency currency) {
        this.currency = currency;
        return this;
    }

    public Order$Builder withDescription(String description) {
        this.description = description;
        return this;
    }

    public Order$Builder withExtOrderId(String extOrderId) {
        this.extOrderId = extOrderId;
        return this;
    }

    public Order$Builder withNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
        return this;
    }
}
