package pl.ixdavia.api.model;

import java.lang.reflect.UndeclaredThrowableException;

import pl.ixdavia.api.model.builder.OfferOutputBuilderFactory;

/**
 * Fluent builder for PricesDetails. Every with-method stores its value, marks it set and returns
 * self, so calls chain.
 */
public class PricesDetailsBuilder
        implements Cloneable {
    //~ Instance fields ------------------------------------------------------------------------------------------------
    protected Double bid;
    protected Double bidPrice;
    protected Double buyNow;
    protected Double buyNowPrice;
    protected Double cheapestShipment;
    protected Double reservePrice;
    protected int reservePriceStatus;
    protected boolean isSetReservePrice = false;
    protected boolean isSetBuyNow = false;
    protected boolean isSetBidPrice = false;
    protected boolean isSetReservePriceStatus = false;
    protected boolean isSetBid = false;
    protected boolean isSetCheapestShipment = false;
    protected boolean isSetBuyNowPrice = false;
    /**
     * Every with-method returns this field. clone() repoints it at the copy; otherwise chaining on
     * a copy would write into this builder.
     */
    protected PricesDetailsBuilder self = this;

    //~ Methods --------------------------------------------------------------------------------------------------------

    /**
     * <p>Setter for the field <code>reservePrice</code>.</p>
     *
     * @param aReservePrice a Double object.
     * @return a PricesDetailsBuilder object.
     */
    public PricesDetailsBuilder withReservePrice(Double aReservePrice) {
        reservePrice = aReservePrice;
        isSetReservePrice = true;
        return self;
    }

    /**
     * <p>Setter for the field <code>buyNow</code>.</p>
     *
     * @param aBuyNow a Double object.
     * @return a PricesDetailsBuilder object.
     */
    public PricesDetailsBuilder withBuyNow(Double aBuyNow) {
        buyNow = aBuyNow;
        isSetBuyNow = true;
        return self;
    }

    /**
     * <p>Setter for the field <code>bidPrice</code>.</p>
     *
     * @param aBidPrice a Double object.
     * @return a PricesDetailsBuilder object.
     */
    public PricesDetailsBuilder withBidPrice(Double aBidPrice) {
        bidPrice = aBidPrice;
        isSetBidPrice = true;
        return self;
    }

    /**
     * <p>Setter for the field <code>reservePriceStatus</code>.</p>
     *
     * @param aReservePriceStatus a int.
     * @return a PricesDetailsBuilder object.
     */
    public PricesDetailsBuilder withReservePriceStatus(int aReservePriceStatus) {
        reservePriceStatus = aReservePriceStatus;
        isSetReservePriceStatus = true;
        return self;
    }

    /**
     * <p>Setter for the field <code>bid</code>.</p>
     *
     * @param aBid a Double object.
     * @return a PricesDetailsBuilder object.
     */
    public PricesDetailsBuilder withBid(Double aBid) {
        bid = aBid;
        isSetBid = true;
        return self;
    }

    /**
     * <p>Setter for the field <code>cheapestShipment</code>.</p>
     *
     * @param aCheapestShipment a Double object.
     * @return a PricesDetailsBuilder object.
     */
    public PricesDetailsBuilder withCheapestShipment(Double aCheapestShipment) {
        cheapestShipment = aCheapestShipment;
        isSetCheapestShipment = true;
        return self;
    }

    /**
     * <p>Setter for the field <code>buyNowPrice</code>.</p>
     *
     * @param aBuyNowPrice a Double object.
     * @return a PricesDetailsBuilder object.
     */
    public PricesDetailsBuilder withBuyNowPrice(Double aBuyNowPrice) {
        buyNowPrice = aBuyNowPrice;
        isSetBuyNowPrice = true;
        return self;
    }

    /** {@inheritDoc} */
    @Override
    public Object clone() {
        try {
            PricesDetailsBuilder copy = (PricesDetailsBuilder) super.clone();
            // Without this reset, the copy's with-methods would return the original and chained
            // calls would keep changing it. The clone is shallow, which here only shares immutable
            // Double values.
            copy.self = copy;
            return copy;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since the class implements Cloneable. Rethrown unchecked so clone()
            // declares no checked exception.
            throw new InternalError(e.getMessage());
        }
    }

    /**
     * <p>Returns a copy of this builder.</p>
     *
     * @return a PricesDetailsBuilder object.
     */
    public PricesDetailsBuilder but() {
        return (PricesDetailsBuilder) clone();
    }

    /**
     * <p>Builds a new prices details object from the values set on this builder.</p>
     *
     * @return a {@link pl.ixdavia.api.model.PricesDetails} object.
     */
    public PricesDetails build() {

        try {
            // Constructor arguments that were never set go in as null, and an unset status goes in
            // as 0.
            PricesDetails built = OfferOutputBuilderFactory.createPricesDetails(bid, buyNow, cheapestShipment, reservePrice, reservePriceStatus);
            // Bid price and buy-now price go through setters only when marked set. A deliberate
            // null still overwrites the factory's value, while an unset one leaves whatever the
            // factory produced.
            if (isSetBidPrice) {
                built.setBidPrice(bidPrice);
            }
            if (isSetBuyNowPrice) {
                built.setBuyNowPrice(buyNowPrice);
            }
            return built;
        } catch (final RuntimeException e) {
            throw e;
        } catch (final Throwable t) {
            throw new UndeclaredThrowableException(t);
        }
    }

    /**
     * <p>Copies values from the given prototype into this builder.</p>
     *
     * @param prototype a {@link pl.ixdavia.api.model.PricesDetails} object.
     * @return a PricesDetailsBuilder object.
     */
    public PricesDetailsBuilder copy(PricesDetails prototype) {
        // A null prototype throws NullPointerException here. Each copied field is marked set, so
        // build() later calls both setters even when the prototype held null.
        withReservePrice(prototype.getReservePrice());
        withBidPrice(prototype.getBidPrice());
        withReservePriceStatus(prototype.getReservePriceStatus());
        withCheapestShipment(prototype.getCheapestShipment());
        withBuyNowPrice(prototype.getBuyNowPrice());
        return self;
    }
}
