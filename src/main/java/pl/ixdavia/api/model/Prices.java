/*
 * Adds the cheapest shipment cost to the bid and buy-now prices kept by BasePrices, passing those
 * two values to the base constructor.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class Prices extends BasePrices implements Serializable {

    private Double cheapestShipment;

    public Prices() {
    }

    public Prices(final Double bid, final Double buyNow, final Double cheapestShipment) {
        super(bid, buyNow);
        this.cheapestShipment = cheapestShipment;
    }

    public Double getCheapestShipment() {
        return cheapestShipment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a Prices never equals a PricesDetails or any other subclass,
        // even when every shared field matches; BasePrices.equals then compares the base fields.
        if (o == null || getClass() != o.getClass()) return false;

        Prices prices = (Prices) o;

        return super.equals(o) && ModelHelper.equal(cheapestShipment, prices.cheapestShipment);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{super.hashCode(), cheapestShipment});
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("cheapestShipment", cheapestShipment)
                .addValue(super.toString())
                .toString();
    }
}
