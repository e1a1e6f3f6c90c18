/*
 * Collects the values of an offer-details object through chained setters, then passes them to
 * OfferOutputBuilderFactory in one call. Each with-method stores its argument, raises a matching
 * flag and returns the builder, so calls can be chained in any order. build() hands most fields to
 * the factory by position, then applies prices, basePrices and baseLocation through setters on the
 * result, each only when its flag is raised. copy(OfferDetails) fills the builder from an existing
 * instance, and but() forks a shallow copy so several variants can grow from one shared base.
 */
package pl.ixdavia.api.model;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.List;

import pl.ixdavia.api.model.builder.OfferOutputBuilderFactory;

public class OfferDetailsBuilder implements Cloneable {

    /**
     * Each value field has an isSetX flag that its with-method raises. build() reads only the
     * flags for prices, basePrices and baseLocation, so every other field reaches the factory
     * whether it was set or not, as null, zero or false if never given.
     */
    protected BaseBids bids;
    protected boolean isSetBids = false;
    /**
     * The list reference is stored as given, and clone() copies it shallowly, so this builder and
     * its clones share one list and see each other's changes to its contents.
     */
    protected List<OfferImage> gallery;
    protected boolean isSetGallery = false;
    /**
     * prices, pricesDetails and basePrices are filled by three withPrices overloads chosen by the
     * argument's static type; a bare null argument is ambiguous and needs a cast to pick one.
     */
    protected Prices prices;
    protected boolean isSetPrices = false;
    protected long views;
    protected boolean isSetViews = false;
    protected int condition;
    protected boolean isSetCondition = false;
    protected Source source;
    protected boolean isSetSource = false;
    protected PricesDetails pricesDetails;
    protected boolean isSetPricesDetails = false;
    protected String name;
    protected boolean isSetName = false;
    protected boolean buyNow;
    protected boolean isSetBuyNow = false;
    protected long secondsLeft;
    protected boolean isSetSecondsLeft = false;
    protected BasePrices basePrices;
    protected boolean isSetBasePrices = false;
    protected Description description;
    protected boolean isSetDescription = false;
    protected boolean allegroStandard;
    protected boolean isSetAllegroStandard = false;
    protected FeaturesDetails featuresDetails;
    protected boolean isSetFeaturesDetails = false;
    protected long endingTime;
    protected boolean isSetEndingTime = false;
    protected OfferSeller seller;
    protected boolean isSetSeller = false;
    protected OfferImage mainImage;
    protected boolean isSetMainImage = false;
    /**
     * Like the prices fields, baseLocation and location share one method name, withLocation. Only
     * location goes to the factory; baseLocation is set on the built object afterwards.
     */
    protected BaseLocation baseLocation;
    protected boolean isSetBaseLocation = false;
    protected Quantities quantities;
    protected boolean isSetQuantities = false;
    protected CategoryBreadcrumbs categoryBreadcrumbs;
    protected boolean isSetCategoryBreadcrumbs = false;
    /**
     * isWatched and paymentPossible are boxed, so unlike the primitive booleans here they can
     * carry null into the factory.
     */
    protected Boolean isWatched;
    protected boolean isSetIsWatched = false;
    protected Shipments shipments;
    protected boolean isSetShipments = false;
    protected Boolean paymentPossible;
    protected boolean isSetPaymentPossible = false;
    protected PaymentsCollection payments;
    protected boolean isSetPayments = false;
    protected Location location;
    protected boolean isSetLocation = false;
    protected String id;
    protected boolean isSetId = false;
    protected Features features;
    protected boolean isSetFeatures = false;
    protected boolean freeShipping;
    protected boolean isSetFreeShipping = false;
    protected boolean auction;
    protected boolean isSetAuction = false;
    protected List<Attribute> attributes;
    protected boolean isSetAttributes = false;
    protected EndingInfo status;
    protected boolean isSetStatus = false;
    protected OfferBids offerBids;
    protected boolean isSetOfferBids = false;
    protected List<Variant> variants;
    protected boolean isSetVariants = false;
    protected boolean freeReturn;
    protected boolean isSetFreeReturn = false;
    /**
     * Every with-method returns this field rather than this, so clone() can repoint it at the
     * copy. Without that step, chained calls on a copy would return the original and modify it
     * from then on.
     */
    protected OfferDetailsBuilder self = this;

    public OfferDetailsBuilder() {
    }

    /**
     * Like every with-method, this overwrites any earlier value, and the flag stays raised even
     * when the new value is null.
     */
    public OfferDetailsBuilder withBids(BaseBids bids) {
        this.bids = bids;
        isSetBids = true;
        return self;
    }

    public OfferDetailsBuilder withGallery(List<OfferImage> gallery) {
        this.gallery = gallery;
        isSetGallery = true;
        return self;
    }

    public OfferDetailsBuilder withPrices(Prices prices) {
        this.prices = prices;
        isSetPrices = true;
        return self;
    }

    public OfferDetailsBuilder withViews(long views) {
        this.views = views;
        isSetViews = true;
        return self;
    }

    public OfferDetailsBuilder withCondition(int condition) {
        this.condition = condition;
        isSetCondition = true;
        return self;
    }

    public OfferDetailsBuilder withSource(Source source) {
        this.source = source;
        isSetSource = true;
        return self;
    }

    /**
     * Unlike the Prices and BasePrices overloads, the value set here is passed to the factory
     * directly and is not applied afterwards by build().
     */
    public OfferDetailsBuilder withPrices(PricesDetails pricesDetails) {
        this.pricesDetails = pricesDetails;
        isSetPricesDetails = true;
        return self;
    }

    public OfferDetailsBuilder withName(String name) {
        this.name = name;
        isSetName = true;
        return self;
    }

    public OfferDetailsBuilder withBuyNow(boolean buyNow) {
        this.buyNow = buyNow;
        isSetBuyNow = true;
        return self;
    }

    public OfferDetailsBuilder withSecondsLeft(long secondsLeft) {
        this.secondsLeft = secondsLeft;
        isSetSecondsLeft = true;
        return self;
    }

    public OfferDetailsBuilder withPrices(BasePrices basePrices) {
        this.basePrices = basePrices;
        isSetBasePrices = true;
        return self;
    }

    public OfferDetailsBuilder withDescription(Description description) {
        this.description = description;
        isSetDescription = true;
        return self;
    }

    public OfferDetailsBuilder withAllegroStandard(boolean allegroStandard) {
        this.allegroStandard = allegroStandard;
        isSetAllegroStandard = true;
        return self;
    }

    public OfferDetailsBuilder withFeaturesDetails(FeaturesDetails featuresDetails) {
        this.featuresDetails = featuresDetails;
        isSetFeaturesDetails = true;
        return self;
    }

    public OfferDetailsBuilder withEndingTime(long endingTime) {
        this.endingTime = endingTime;
        isSetEndingTime = true;
        return self;
    }

    public OfferDetailsBuilder withSeller(OfferSeller seller) {
        this.seller = seller;
        isSetSeller = true;
        return self;
    }

    public OfferDetailsBuilder withMainImage(OfferImage mainImage) {
        this.mainImage = mainImage;
        isSetMainImage = true;
        return self;
    }

    public OfferDetailsBuilder withLocation(BaseLocation baseLocation) {
        this.baseLocation = baseLocation;
        isSetBaseLocation = true;
        return self;
    }

    public OfferDetailsBuilder withQuantities(Quantities quantities) {
        this.quantities = quantities;
        isSetQuantities = true;
        return self;
    }

    public OfferDetailsBuilder withCategoryBreadcrumbs(CategoryBreadcrumbs categoryBreadcrumbs) {
        this.categoryBreadcrumbs = categoryBreadcrumbs;
        isSetCategoryBreadcrumbs = true;
        return self;
    }

    public OfferDetailsBuilder withIsWatched(Boolean isWatched) {
        this.isWatched = isWatched;
        isSetIsWatched = true;
        return self;
    }

    public OfferDetailsBuilder withShipments(Shipments shipments) {
        this.shipments = shipments;
        isSetShipments = true;
        return self;
    }

    public OfferDetailsBuilder withPaymentPossible(Boolean paymentPossible) {
        this.paymentPossible = paymentPossible;
        isSetPaymentPossible = true;
        return self;
    }

    public OfferDetailsBuilder withPayments(PaymentsCollection payments) {
        this.payments = payments;
        isSetPayments = true;
        return self;
    }

    public OfferDetailsBuilder withLocation(Location location) {
        this.location = location;
        isSetLocation = true;
        return self;
    }

    public OfferDetailsBuilder withId(String id) {
        this.id = id;
        isSetId = true;
        return self;
    }

    public OfferDetailsBuilder withFeatures(Features features) {
        this.features = features;
        isSetFeatures = true;
        return self;
    }

    public OfferDetailsBuilder withFreeShipping(boolean freeShipping) {
        this.freeShipping = freeShipping;
        isSetFreeShipping = true;
        return self;
    }

    public OfferDetailsBuilder withAuction(boolean auction) {
        this.auction = auction;
        isSetAuction = true;
        return self;
    }

    public OfferDetailsBuilder withAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
        isSetAttributes = true;
        return self;
    }

    public OfferDetailsBuilder withStatus(EndingInfo status) {
        this.status = status;
        isSetStatus = true;
        return self;
    }

    public OfferDetailsBuilder withOfferBids(OfferBids offerBids) {
        this.offerBids = offerBids;
        isSetOfferBids = true;
        return self;
    }

    public OfferDetailsBuilder withVariants(List<Variant> variants) {
        this.variants = variants;
        isSetVariants = true;
        return self;
    }

    public OfferDetailsBuilder withFreeReturn(boolean freeReturn) {
        this.freeReturn = freeReturn;
        isSetFreeReturn = true;
        return self;
    }

    @Override
    public Object clone() {
        try {
            OfferDetailsBuilder copy = (OfferDetailsBuilder) super.clone();
            copy.self = copy;
            return copy;
        } catch (CloneNotSupportedException ex) {
            throw new InternalError(ex.getMessage());
        }
    }

    /**
     * Set the shared values once, then call but() before each variant so that one variant's
     * settings do not leak into another. Lists and other objects are still shared between the
     * copies.
     */
    public OfferDetailsBuilder but() {
        return (OfferDetailsBuilder) clone();
    }

    public OfferDetails build() {
        try {
            // Arguments are matched by position. Several have the same type (id and name are
            // String; secondsLeft, endingTime and views are long; several are boolean), so
            // swapping two of them would still compile but put values in the wrong place.
            OfferDetails offerDetails = OfferOutputBuilderFactory.createOfferDetails(id, name, secondsLeft, endingTime, buyNow, auction, allegroStandard, mainImage, bids, paymentPossible, variants, source, condition, freeShipping, freeReturn, features, description, seller, views, payments, shipments, gallery, attributes, status, featuresDetails, isWatched, location, quantities, categoryBreadcrumbs, pricesDetails, offerBids);
            // These run after the factory call and only when flagged, so an unset value leaves
            // whatever the factory put there. If both are flagged, prices is applied before
            // basePrices.
            if (isSetPrices) {
                offerDetails.setPrices(prices);
            }
            if (isSetBasePrices) {
                offerDetails.setPrices(basePrices);
            }
            if (isSetBaseLocation) {
                offerDetails.setLocation(baseLocation);
            }
            return offerDetails;
        } catch (RuntimeException ruex) {
            throw ruex;
        } catch (Throwable thr) {
            throw new UndeclaredThrowableException(thr);
        }
    }

    /**
     * Each value goes through a with-method, so its flag is raised as well. allegroStandard,
     * freeShipping, freeReturn and isWatched have no call here and keep whatever this builder
     * already held. Only references are copied, not deep copies.
     */
    public OfferDetailsBuilder copy(OfferDetails value) {
        withBids(value.getBids());
        withGallery(value.getGallery());
        withViews(value.getViews());
        withCondition(value.getCondition());
        withSource(value.getSource());
        // The getter's declared return type decides which withPrices overload runs, and so which
        // field is filled; the same applies to withLocation below.
        withPrices(value.getPrices());
        withName(value.getName());
        withBuyNow(value.isBuyNow());
        withSecondsLeft(value.getSecondsLeft());
        withDescription(value.getDescription());
        withFeaturesDetails(value.getFeaturesDetails());
        withEndingTime(value.getEndingTime());
        withSeller(value.getSeller());
        withMainImage(value.getMainImage());
        withQuantities(value.getQuantities());
        withCategoryBreadcrumbs(value.getCategoryBreadcrumbs());
        withShipments(value.getShipments());
        withPaymentPossible(value.isPaymentPossible());
        withPayments(value.getPayments());
        withLocation(value.getLocation());
        withId(value.getId());
        withFeatures(value.getFeatures());
        withAuction(value.isAuction());
        withAttributes(value.getAttributes());
        withStatus(value.getStatus());
        withOfferBids(value.getOfferBids());
        withVariants(value.getVariants());

        return self;
    }
}
