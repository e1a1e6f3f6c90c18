/*
 * Serializable pair of nullable Double prices, bid and buy-now, with value equality and hashing
 * over both.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

/**
 * Bid and buy-now prices of an offer; either may be null.
 */
public class BasePrices implements Serializable {

    /**
     * Boxed Double, so null can mean no price. The accessors are getBidPrice and setBidPrice,
     * although the field is named bid.
     */
    private Double bid;
    private Double buyNow;

    public BasePrices() {
    }

    public BasePrices(final Double bid, final Double buyNow) {
        this.bid = bid;
        this.buyNow = buyNow;
    }

    public Double getBidPrice() {
        return bid;
    }

    public void setBidPrice(Double bid) {
        this.bid = bid;
    }

    public Double getBuyNowPrice() {
        return buyNow;
    }

    public void setBuyNowPrice(Double buyNow) {
        this.buyNow = buyNow;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BasePrices that = (BasePrices) o;
        // Equal only when bid and buyNow both match; hashCode below uses the same two fields, as
        // the equals contract requires.
        return ModelHelper.equal(bid, that.bid) && ModelHelper.equal(buyNow, that.buyNow);
    }

    @Override
    public int hashCode() {
        // For example, when both prices are null, Arrays.hashCode gives 31 * 1 + 0 = 31, then 31 *
        // 31 + 0 = 961.
        return Arrays.hashCode(new Object[]{bid, buyNow});
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("bid", bid)
                .add("buyNow", buyNow)
                .toString();
    }
}
