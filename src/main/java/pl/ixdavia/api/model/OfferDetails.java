/*
 * Detailed offer model that extends Offer with description, seller, gallery, attributes, payments,
 * shipments and related data. The long constructor forwards the shared properties to Offer. It
 * also keeps its own Location and PricesDetails fields, which the overriding getLocation and
 * getPrices return. equals, hashCode and toString each combine the Offer result with every field
 * declared here.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pl.ixdavia.api.ModelHelper;
import pl.ixdavia.api.util.ListUtils;

public class OfferDetails extends Offer {

    private List<OfferImage> gallery;
    private List<Attribute> attributes;
    private Description description;
    private OfferSeller seller;
    private long views;
    private PaymentsCollection payments;
    private Shipments shipments;
    private EndingInfo status;
    private FeaturesDetails featuresDetails;
    /**
     * Boxed, so besides true and false it can be null; callers that unbox the result of
     * isWatched() get a NullPointerException in that case.
     */
    private Boolean isWatched;
    /**
     * The same object is also handed to the Offer constructor, but the getter and setter below
     * work only on this field.
     */
    private Location location;
    private Quantities quantities;
    private CategoryBreadcrumbs categoryBreadcrumbs;
    /**
     * Also handed to the Offer constructor as its last argument; getPrices and setPrices here use
     * only this field.
     */
    private PricesDetails prices;
    private OfferBids offerBids;

    /**
     * gallery and attributes start as immutable empty lists, so their getters do not return null
     * before a setter runs. Adding to them through the getters throws
     * UnsupportedOperationException. Every other field here, including location and prices, stays
     * null.
     */
    public OfferDetails() {
        this.gallery = Collections.emptyList();
        this.attributes = Collections.emptyList();
    }

    public OfferDetails(
            String id,
            String name,
            long secondsLeft,
            long endingTime,
            boolean buyNow,
            boolean auction,
            boolean allegroStandard,
            OfferImage mainImage,
            BaseBids bids,
            Boolean paymentPossible,
            List<Variant> variants,
            Source source,
            int condition,
            boolean freeShipping,
            boolean freeReturn,
            Features features,
            Description description,
            OfferSeller seller,
            long views,
            PaymentsCollection payments,
            Shipments shipments,
            List<OfferImage> gallery,
            List<Attribute> attributes,
            EndingInfo status,
            FeaturesDetails featuresDetails,
            Boolean isWatched,
            Location location,
            Quantities quantities,
            CategoryBreadcrumbs categoryBreadcrumbs,
            PricesDetails prices,
            OfferBids offerBids) {

        // Offer's constructor takes its arguments in a different order from this one: location
        // comes right after variants, and prices comes last.
        super(
                id,
                name,
                secondsLeft,
                endingTime,
                buyNow,
                auction,
                allegroStandard,
                mainImage,
                bids,
                paymentPossible,
                variants,
                location,
                source,
                condition,
                freeShipping,
                freeReturn,
                features,
                prices);

        this.description = description;
        this.seller = seller;
        this.views = views;
        this.payments = payments;
        this.shipments = shipments;
        // Only the constructor routes the lists through ListUtils.requireNonNull; setGallery and
        // setAttributes store whatever they are given, including null.
        this.gallery = ListUtils.requireNonNull(gallery);
        this.attributes = ListUtils.requireNonNull(attributes);
        this.status = status;
        this.featuresDetails = featuresDetails;
        this.isWatched = isWatched;
        this.location = location;
        this.quantities = quantities;
        this.categoryBreadcrumbs = categoryBreadcrumbs;
        this.prices = prices;
        this.offerBids = offerBids;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public OfferSeller getSeller() {
        return seller;
    }

    public void setSeller(OfferSeller seller) {
        this.seller = seller;
    }

    public long getViews() {
        return views;
    }

    public void setViews(long views) {
        this.views = views;
    }

    public PaymentsCollection getPayments() {
        return payments;
    }

    public void setPayments(PaymentsCollection payments) {
        this.payments = payments;
    }

    public Shipments getShipments() {
        return shipments;
    }

    public void setShipments(Shipments shipments) {
        this.shipments = shipments;
    }

    public List<OfferImage> getGallery() {
        return gallery;
    }

    public void setGallery(List<OfferImage> gallery) {
        this.gallery = gallery;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }

    public EndingInfo getStatus() {
        return status;
    }

    public void setStatus(EndingInfo status) {
        this.status = status;
    }

    public FeaturesDetails getFeaturesDetails() {
        return featuresDetails;
    }

    public void setFeaturesDetails(FeaturesDetails featuresDetails) {
        this.featuresDetails = featuresDetails;
    }

    public Boolean isWatched() {
        return isWatched;
    }

    public void setIsWatched(Boolean isWatched) {
        this.isWatched = isWatched;
    }

    /**
     * Overrides the Offer getter, so code holding a plain Offer reference to this object also sees
     * this class's Location value.
     */
    @Override
    public Location getLocation() {
        return location;
    }

    /**
     * Updates only the field declared here; nothing is passed on to Offer.
     */
    public void setLocation(Location location) {
        this.location = location;
    }

    public Quantities getQuantities() {
        return quantities;
    }

    public void setQuantities(Quantities quantities) {
        this.quantities = quantities;
    }

    public CategoryBreadcrumbs getCategoryBreadcrumbs() {
        return categoryBreadcrumbs;
    }

    public void setCategoryBreadcrumbs(CategoryBreadcrumbs categoryBreadcrumbs) {
        this.categoryBreadcrumbs = categoryBreadcrumbs;
    }

    /**
     * Overrides the Offer getter with the narrower PricesDetails type, returning the field
     * declared here.
     */
    @Override
    public PricesDetails getPrices() {
        return prices;
    }

    /**
     * Updates only this class's field; nothing is passed on to Offer.
     */
    public void setPrices(PricesDetails prices) {
        this.prices = prices;
    }

    public OfferBids getOfferBids() {
        return offerBids;
    }

    public void setOfferBids(OfferBids offerBids) {
        this.offerBids = offerBids;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact runtime classes, so an OfferDetails never equals a plain Offer or an
        // instance of a subclass, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        OfferDetails details = (OfferDetails) o;

        // Offer's fields are checked first through super.equals; views is autoboxed to Long before
        // being passed to ModelHelper.equal.
        return
                super.equals(o) &&
                ModelHelper.equal(description, details.description) &&
                ModelHelper.equal(seller, details.seller) &&
                ModelHelper.equal(views, details.views) &&
                ModelHelper.equal(payments, details.payments) &&
                ModelHelper.equal(shipments, details.shipments) &&
                ModelHelper.equal(gallery, details.gallery) &&
                ModelHelper.equal(attributes, details.attributes) &&
                ModelHelper.equal(status, details.status) &&
                ModelHelper.equal(featuresDetails, details.featuresDetails) &&
                ModelHelper.equal(isWatched, details.isWatched) &&
                ModelHelper.equal(location, details.location) &&
                ModelHelper.equal(quantities, details.quantities) &&
                ModelHelper.equal(categoryBreadcrumbs, details.categoryBreadcrumbs) &&
                ModelHelper.equal(prices, details.prices) &&
                ModelHelper.equal(offerBids, details.offerBids);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, plus the Offer hash, so it follows equals;
        // views is boxed to Long inside the array.
        return Arrays.hashCode(new Object[]{
                super.hashCode(),
                description,
                seller,
                views,
                payments,
                shipments,
                gallery,
                attributes,
                status,
                featuresDetails,
                isWatched,
                location,
                quantities,
                categoryBreadcrumbs,
                prices,
                offerBids
        });
    }

    @Override
    public String toString() {
        // The fields declared here are listed first, and the Offer text is appended at the end as
        // an unnamed value.
        return ModelHelper.toStringHelper(this)
                .add("description", description)
                .add("seller", seller)
                .add("views", views)
                .add("payments", payments)
                .add("shipments", shipments)
                .add("gallery", gallery)
                .add("attributes", attributes)
                .add("status", status)
                .add("featuresDetails", featuresDetails)
                .add("isWatched", isWatched)
                .add("location", location)
                .add("quantities", quantities)
                .add("categoryBreadcrumbs", categoryBreadcrumbs)
                .add("prices", prices)
                .add("offerBids", offerBids)
                .addValue(super.toString())
                .toString();
    }
}
