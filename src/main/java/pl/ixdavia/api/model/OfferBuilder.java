/*
 * Fluent builder that gathers offer properties in protected fields and hands them to
 * OfferModelOutputBuilderFactory.createOffer when build runs. Each with method stores its value,
 * raises the matching isSet flag and returns self, so calls chain. clone re-points self, so
 * chained calls on a copy stay on that copy. but() forks a builder from a configured template, and
 * copy loads this builder from an existing Offer. Of the flags, build reads only isSetBasePrices;
 * it uses that flag to apply the BasePrices value after the factory has made the offer.
 */
package pl.ixdavia.api.model;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.List;

import pl.ixdavia.api.model.builder.OfferModelOutputBuilderFactory;

public class OfferBuilder implements Cloneable {

    /**
     * Values passed to the factory in build; any that were never set arrive at their Java defaults
     * (false, 0 or null).
     */
    protected boolean allegroStandard;
    protected boolean auction;
    protected BaseBids bids;
    protected boolean buyNow;
    protected int condition;
    protected long endingTime;
    protected Features features;
    protected boolean freeReturn;
    protected boolean freeShipping;
    protected String id;
    protected BaseLocation location;
    protected OfferImage mainImage;
    protected String name;
    protected Boolean paymentPossible;
    protected BasePrices basePrices;
    protected Prices prices;
    protected long secondsLeft;
    protected Source source;
    protected List<Variant> variants;

    /**
     * One flag per property, raised by its with method and never cleared here; clone copies them
     * along with the values.
     */
    protected boolean isSetLocation = false;
    protected boolean isSetBids = false;
    protected boolean isSetPrices = false;
    protected boolean isSetCondition = false;
    protected boolean isSetSource = false;
    protected boolean isSetPaymentPossible = false;
    protected boolean isSetName = false;
    protected boolean isSetBuyNow = false;
    protected boolean isSetSecondsLeft = false;
    protected boolean isSetId = false;
    protected boolean isSetBasePrices = false;
    protected boolean isSetAllegroStandard = false;
    protected boolean isSetFeatures = false;
    protected boolean isSetFreeShipping = false;
    protected boolean isSetEndingTime = false;
    protected boolean isSetAuction = false;
    protected boolean isSetMainImage = false;
    protected boolean isSetFreeReturn = false;
    protected boolean isSetVariants = false;

    /**
     * Returned by every with method instead of this, so the builder a chain returns can be
     * redirected; clone replaces it on the copy.
     */
    protected OfferBuilder self = this;

    public OfferBuilder withLocation(BaseLocation location) {
        this.location = location;
        isSetLocation = true;
        return self;
    }

    public OfferBuilder withBids(BaseBids bids) {
        this.bids = bids;
        isSetBids = true;
        return self;
    }

    /**
     * Prices overload: this value goes straight into the factory call in build.
     */
    public OfferBuilder withPrices(Prices prices) {
        this.prices = prices;
        isSetPrices = true;
        return self;
    }

    public OfferBuilder withCondition(int condition) {
        this.condition = condition;
        isSetCondition = true;
        return self;
    }

    public OfferBuilder withSource(Source source) {
        this.source = source;
        isSetSource = true;
        return self;
    }

    public OfferBuilder withPaymentPossible(Boolean paymentPossible) {
        this.paymentPossible = paymentPossible;
        isSetPaymentPossible = true;
        return self;
    }

    public OfferBuilder withName(String name) {
        this.name = name;
        isSetName = true;
        return self;
    }

    public OfferBuilder withBuyNow(boolean buyNow) {
        this.buyNow = buyNow;
        isSetBuyNow = true;
        return self;
    }

    public OfferBuilder withSecondsLeft(long secondsLeft) {
        this.secondsLeft = secondsLeft;
        isSetSecondsLeft = true;
        return self;
    }

    public OfferBuilder withId(String id) {
        this.id = id;
        isSetId = true;
        return self;
    }

    /**
     * BasePrices overload: kept apart from the prices field and not passed to the factory; build
     * applies it afterwards through offer.setPrices, only when this flag is raised.
     */
    public OfferBuilder withPrices(BasePrices prices) {
        this.basePrices = prices;
        isSetBasePrices = true;
        return self;
    }

    public OfferBuilder withAllegroStandard(boolean allegroStandard) {
        this.allegroStandard = allegroStandard;
        isSetAllegroStandard = true;
        return self;
    }

    public OfferBuilder withFeatures(Features features) {
        this.features = features;
        isSetFeatures = true;
        return self;
    }

    public OfferBuilder withFreeShipping(boolean freeShipping) {
        this.freeShipping = freeShipping;
        isSetFreeShipping = true;
        return self;
    }

    public OfferBuilder withEndingTime(long endingTime) {
        this.endingTime = endingTime;
        isSetEndingTime = true;
        return self;
    }

    public OfferBuilder withAuction(boolean auction) {
        this.auction = auction;
        isSetAuction = true;
        return self;
    }

    public OfferBuilder withMainImage(OfferImage mainImage) {
        this.mainImage = mainImage;
        isSetMainImage = true;
        return self;
    }

    public OfferBuilder withFreeReturn(boolean freeReturn) {
        this.freeReturn = freeReturn;
        isSetFreeReturn = true;
        return self;
    }

    /**
     * The list is stored by reference, so later changes to it by the caller show up in the built
     * offer.
     */
    public OfferBuilder withVariants(List<Variant> variants) {
        this.variants = variants;
        isSetVariants = true;
        return self;
    }

    /**
     * super.clone makes a shallow copy, so both builders share the referenced objects, including
     * the same variants list and Features instance.
     */
    @Override
    public Object clone() {
        try {
            OfferBuilder builder = (OfferBuilder) super.clone();
            // Without this, self would still point at the original, and with calls on the clone
            // would change and return the original builder.
            builder.self = builder;
            return builder;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so Object.clone is not expected to throw here.
            throw new InternalError(e.getMessage());
        }
    }

    /**
     * Lets a configured builder act as a template: call but() before each variation so the
     * template's fields and flags stay as they were.
     */
    public OfferBuilder but() {
        return (OfferBuilder) clone();
    }

    /**
     * All stored fields go to the factory in a fixed positional order, set or not; only the
     * BasePrices value depends on its flag.
     */
    public Offer build() {
        try {
            Offer offer = OfferModelOutputBuilderFactory.createOffer(
                    this.id,
                    this.name,
                    this.secondsLeft,
                    this.endingTime,
                    this.buyNow,
                    this.auction,
                    this.allegroStandard,
                    this.mainImage,
                    this.bids,
                    this.paymentPossible,
                    this.variants,
                    this.location,
                    this.source,
                    this.condition,
                    this.freeShipping,
                    this.freeReturn,
                    this.features,
                    this.prices);
            // Example: withPrices(someBasePrices) then build() sets isSetBasePrices, so the new
            // offer gets someBasePrices through setPrices after creation; without that call, the
            // offer keeps what createOffer produced.
            if (this.isSetBasePrices) {
                offer.setPrices(this.basePrices);
            }
            return offer;
        } catch (RuntimeException e) {
            throw e;
        } catch (Throwable e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Mutates this builder rather than making a new one; call but() first to keep the original.
     * allegroStandard, freeShipping, freeReturn and basePrices are not read from the offer, so
     * they keep whatever this builder already held. Which withPrices overload runs depends on the
     * declared return type of Offer.getPrices.
     */
    public OfferBuilder copy(Offer offer) {
        withLocation(offer.getLocation());
        withBids(offer.getBids());
        withPrices(offer.getPrices());
        withCondition(offer.getCondition());
        withSource(offer.getSource());
        withPaymentPossible(offer.isPaymentPossible());
        withName(offer.getName());
        withBuyNow(offer.isBuyNow());
        withSecondsLeft(offer.getSecondsLeft());
        withId(offer.getId());
        withFeatures(offer.getFeatures());
        withEndingTime(offer.getEndingTime());
        withAuction(offer.isAuction());
        withMainImage(offer.getMainImage());
        withVariants(offer.getVariants());
        return self;
    }
}
