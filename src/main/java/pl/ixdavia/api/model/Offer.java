/*
 * Models an offer that adds a location, a source, a condition code, free-shipping and free-return
 * flags, features and a full price object to its base offer fields. Unlike the other models here,
 * it is mutable: each added field has a setter. The constructor passes prices both to the
 * superclass and into its own field. getPrices is overridden to return that own field with the
 * narrower Prices type.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.ModelHelper;

public class Offer extends BaseOffer implements Serializable {

    private BaseLocation location;
    private Source source;
    /**
     * Kept as a raw int code; no shown code limits its range.
     */
    private int condition;
    private boolean freeShipping;
    private boolean freeReturn;
    private Features features;
    private Prices prices;

    public Offer() {
    }

    public Offer(String id, String name, long secondsLeft, long endingTime,
            boolean buyNow, boolean auction, boolean allegroStandard,
            OfferImage mainImage, BaseBids bids, Boolean paymentPossible,
            List<Variant> variants, BaseLocation location, Source source, int condition,
            boolean freeShipping, boolean freeReturn, Features features, Prices prices) {
        // prices is handed to the superclass as its base price object and also stored below, so
        // both levels start out holding the same reference.
        super(id, name, secondsLeft, endingTime, buyNow, auction, allegroStandard, mainImage,
                prices, bids, paymentPossible, variants);
        this.location = location;
        this.source = source;
        this.condition = condition;
        this.freeShipping = freeShipping;
        this.freeReturn = freeReturn;
        this.features = features;
        this.prices = prices;
    }

    public BaseLocation getLocation() {
        return location;
    }

    public void setLocation(BaseLocation location) {
        this.location = location;
    }

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public boolean hasFreeShipping() {
        return freeShipping;
    }

    public void setFreeShipping(boolean freeShipping) {
        this.freeShipping = freeShipping;
    }

    public boolean hasFreeReturn() {
        return freeReturn;
    }

    public void setFreeReturn(boolean freeReturn) {
        this.freeReturn = freeReturn;
    }

    public Features getFeatures() {
        return features;
    }

    public void setFeatures(Features features) {
        this.features = features;
    }

    /**
     * Reads the cheapest shipment straight from prices with no null check. prices must therefore
     * be set, by the constructor or by setPrices, before this is called.
     */
    public double getLowestDeliveryPrice() {
        return prices.getCheapestShipment();
    }

    /**
     * Returns the subclass field typed as Prices. setPrices changes only this field; the value
     * given to the superclass constructor stays as it was.
     */
    @Override
    public Prices getPrices() {
        return prices;
    }

    public void setPrices(Prices prices) {
        this.prices = prices;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            Offer that = (Offer) o;

            // Compares the inherited fields first, then each added field. prices is checked here
            // in addition to whatever the superclass compares.
            return super.equals(o)
                    && ModelHelper.equal(this.location, that.location)
                    && ModelHelper.equal(this.source, that.source)
                    && ModelHelper.equal(this.condition, that.condition)
                    && ModelHelper.equal(this.freeShipping, that.freeShipping)
                    && ModelHelper.equal(this.freeReturn, that.freeReturn)
                    && ModelHelper.equal(this.features, that.features)
                    && ModelHelper.equal(this.prices, that.prices);

        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {
                super.hashCode(), location, source, condition, freeShipping, freeReturn,
                features, prices });
    }

    @Override
    public String toString() {
        // Lists the added fields first and appends the superclass text as one unnamed value.
        return ModelHelper.toStringHelper(this)
                .add("location", location)
                .add("source", source)
                .addInt("condition", condition)
                .addBoolean("freeShipping", freeShipping)
                .addBoolean("freeReturn", freeReturn)
                .add("features", features)
                .add("prices", prices)
                .addValue(super.toString())
                .toString();
    }
}
