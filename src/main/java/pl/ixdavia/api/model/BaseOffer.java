/*
 * Serializable offer bean read and written through plain getters and setters. It is built either
 * empty and then filled through setters, or in one step through the all-fields constructor.
 * Equality, hashing and the text form cover the same twelve fields, so a new field must go into
 * equals, hashCode and toString together, or two equal offers could hash differently.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.ModelHelper;

/**
 * Fields every offer shares, as the API sends them.
 */
public class BaseOffer implements Serializable {

    private String id;
    private String name;
    /**
     * secondsLeft and endingTime are stored separately, and nothing here derives one from the
     * other, so setting one leaves the other unchanged.
     */
    private long secondsLeft;
    private long endingTime;
    /**
     * buyNow and auction are separate flags, so the class itself allows an offer marked as both or
     * as neither.
     */
    private boolean buyNow;
    private boolean auction;
    private boolean allegroStandard;
    private OfferImage mainImage;
    private BasePrices prices;
    private BaseBids bids;
    /**
     * Boxed Boolean, so null stays distinct from false. isPaymentPossible returns it as is, and
     * using that result directly in a condition throws NullPointerException when it is null.
     */
    private Boolean paymentPossible;
    /**
     * The constructor and setVariants keep the given list by reference, so later changes to that
     * list show through getVariants.
     */
    private List<Variant> variants;

    public BaseOffer() {
    }

    /**
     * No argument is checked, so every reference field, including prices and bids, accepts null.
     */
    public BaseOffer(String id, String name, long secondsLeft, long endingTime, boolean buyNow,
                     boolean auction, boolean allegroStandard, OfferImage mainImage, BasePrices prices,
                     BaseBids bids, Boolean paymentPossible, List<Variant> variants) {
        this.id = id;
        this.name = name;
        this.secondsLeft = secondsLeft;
        this.endingTime = endingTime;
        this.buyNow = buyNow;
        this.auction = auction;
        this.allegroStandard = allegroStandard;
        this.mainImage = mainImage;
        this.prices = prices;
        this.bids = bids;
        this.paymentPossible = paymentPossible;
        this.variants = variants;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSecondsLeft() {
        return secondsLeft;
    }

    public void setSecondsLeft(long secondsLeft) {
        this.secondsLeft = secondsLeft;
    }

    public long getEndingTime() {
        return endingTime;
    }

    public void setEndingTime(long endingTime) {
        this.endingTime = endingTime;
    }

    public boolean isBuyNow() {
        return buyNow;
    }

    public void setBuyNow(boolean buyNow) {
        this.buyNow = buyNow;
    }

    public boolean isAuction() {
        return auction;
    }

    public void setAuction(boolean auction) {
        this.auction = auction;
    }

    /**
     * Named hasAllegroStandard rather than isAllegroStandard, so java.beans introspection, which
     * looks only for get and is prefixes, does not report it as a property.
     */
    public boolean hasAllegroStandard() {
        return allegroStandard;
    }

    public void setAllegroStandard(boolean allegroStandard) {
        this.allegroStandard = allegroStandard;
    }

    public OfferImage getMainImage() {
        return mainImage;
    }

    public void setMainImage(OfferImage mainImage) {
        this.mainImage = mainImage;
    }

    public BasePrices getPrices() {
        return prices;
    }

    public void setPrices(BasePrices prices) {
        this.prices = prices;
    }

    public BaseBids getBids() {
        return bids;
    }

    public void setBids(BaseBids bids) {
        this.bids = bids;
    }

    public Boolean isPaymentPossible() {
        return paymentPossible;
    }

    public void setPaymentPossible(Boolean paymentPossible) {
        this.paymentPossible = paymentPossible;
    }

    public List<Variant> getVariants() {
        return variants;
    }

    public void setVariants(List<Variant> variants) {
        this.variants = variants;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact runtime class match rather than instanceof, so a subclass instance
        // never equals a plain BaseOffer even with identical fields, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        BaseOffer that = (BaseOffer) o;
        // Primitive fields compare with == and reference fields through ModelHelper.equal, over
        // the same fields that hashCode uses.
        return ModelHelper.equal(id, that.id)
                && ModelHelper.equal(name, that.name)
                && secondsLeft == that.secondsLeft
                && endingTime == that.endingTime
                && buyNow == that.buyNow
                && auction == that.auction
                && allegroStandard == that.allegroStandard
                && ModelHelper.equal(mainImage, that.mainImage)
                && ModelHelper.equal(prices, that.prices)
                && ModelHelper.equal(bids, that.bids)
                && ModelHelper.equal(paymentPossible, that.paymentPossible)
                && ModelHelper.equal(variants, that.variants);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode over the fields that equals uses. Primitives are autoboxed into the
        // array and each null element adds 0, so an offer built with the empty constructor hashes
        // from its zeroed primitives alone.
        return Arrays.hashCode(new Object[]{id, name, secondsLeft, endingTime, buyNow, auction,
                allegroStandard, mainImage, prices, bids, paymentPossible, variants});
    }

    @Override
    public String toString() {
        // Primitives go through the typed addLong and addBoolean calls, and reference fields
        // through add.
        return ModelHelper.toStringHelper(this)
                .add("id", id)
                .add("name", name)
                .addLong("secondsLeft", secondsLeft)
                .addLong("endingTime", endingTime)
                .addBoolean("buyNow", buyNow)
                .addBoolean("auction", auction)
                .addBoolean("allegroStandard", allegroStandard)
                .add("mainImage", mainImage)
                .add("prices", prices)
                .add("bids", bids)
                .add("paymentPossible", paymentPossible)
                .add("variants", variants)
                .toString();
    }
}
