/*
 * Adds a reserve price and an integer reserve price status to Prices, with a constructor that
 * passes bid, buy-now and cheapest shipment up the chain. Equality and hashing go through Prices
 * and then BasePrices before the two new fields are compared.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class PricesDetails extends Prices {

    private Double reservePrice;
    /**
     * Primitive, so it is 0 after the no-argument constructor, while reservePrice stays null.
     */
    private int reservePriceStatus;


    public PricesDetails() {
    }

    public PricesDetails(final Double bid, final Double buyNow, final Double cheapestShipment, final Double reservePrice, final int reservePriceStatus) {
        super(bid, buyNow, cheapestShipment);
        this.reservePrice = reservePrice;
        this.reservePriceStatus = reservePriceStatus;
    }

    public Double getReservePrice() {
        return reservePrice;
    }

    public int getReservePriceStatus() {
        return reservePriceStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PricesDetails that = (PricesDetails) o;

        return super.equals(o) && ModelHelper.equal(reservePrice, that.reservePrice) && ModelHelper.equal(reservePriceStatus, that.reservePriceStatus);
    }

    @Override
    public int hashCode() {
        // The int status is boxed into the array, and an Integer hashes to its own value, so a
        // status of 2 adds 2 at the last step.
        return Arrays.hashCode(new Object[]{super.hashCode(), reservePrice, reservePriceStatus});
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("reservePrice", reservePrice)
                .addInt("reservePriceStatus", reservePriceStatus)
                .addValue(super.toString())
                .toString();
    }
}
