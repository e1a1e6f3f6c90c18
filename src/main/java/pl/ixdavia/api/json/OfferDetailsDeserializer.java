/*
 * Deserializes full offer JSON into OfferDetails by running three population steps in order: base
 * offer fields, Offer fields, then the details-only fields. Several keys are read more than once
 * with a richer type each time, and the last write wins, so the order of the steps decides the
 * final types of prices and location. newInstance and createOffer both return OfferDetails, so the
 * type check in populate fails only for calls made with some other instance.
 */
package pl.ixdavia.api.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.api.model.Attribute;
import pl.ixdavia.api.model.BaseOffer;
import pl.ixdavia.api.model.CategoryBreadcrumbs;
import pl.ixdavia.api.model.Description;
import pl.ixdavia.api.model.EndingInfo;
import pl.ixdavia.api.model.FeaturesDetails;
import pl.ixdavia.api.model.Location;
import pl.ixdavia.api.model.Offer;
import pl.ixdavia.api.model.OfferBids;
import pl.ixdavia.api.model.OfferDetails;
import pl.ixdavia.api.model.OfferImage;
import pl.ixdavia.api.model.OfferSeller;
import pl.ixdavia.api.model.PaymentsCollection;
import pl.ixdavia.api.model.PricesDetails;
import pl.ixdavia.api.model.Quantities;
import pl.ixdavia.api.model.Shipments;

public final class OfferDetailsDeserializer extends OfferDeserializer {

    @Override
    protected final BaseOffer newInstance() {
        return new OfferDetails();
    }

    @Override
    protected final BaseOffer createOffer() {
        return new OfferDetails();
    }

    @Override
    protected final void populate(JsonElement json, BaseOffer baseOffer) {
        if (!(baseOffer instanceof OfferDetails))
            throw new IllegalArgumentException("Object should have type "
                    + OfferDetails.class.getName());

        final JsonObject offerObject = json.getAsJsonObject();
        // For "prices" the sequence is BasePrices, then Prices, then PricesDetails at the end of
        // populateOfferDetails; "location" goes from BaseLocation to Location in the same way.
        populateBaseOffer(offerObject, baseOffer);
        populateOffer(offerObject, (Offer) baseOffer);
        populateOfferDetails(offerObject, (OfferDetails) baseOffer);

    }

    /**
     * Populates attributes of the {@link pl.ixdavia.api.model.OfferDetails} instance using data of
     * received OfferDetails JSON.
     *
     * @param offerObject the actual JSON of received OfferDetails JSON
     * @param offerDetails {@link pl.ixdavia.api.model.OfferDetails} instance
     */
    private void populateOfferDetails(JsonObject offerObject, OfferDetails offerDetails) {
        offerDetails.setDescription(gson.fromJson(offerObject.get("description"),
                Description.class));
        offerDetails.setSeller(gson.fromJson(offerObject.get("seller"), OfferSeller.class));
        // views is required; a missing key makes getAsLong fail with NullPointerException.
        offerDetails.setViews(offerObject.get("views").getAsLong());
        offerDetails.setPayments(gson.fromJson(offerObject.get("payments"), PaymentsCollection.class));
        offerDetails.setShipments(gson.fromJson(offerObject.get("shipments"), Shipments.class));

        // gallery and attributes must be present arrays: getAsJsonArray returns null for a missing
        // key and size() then throws. An empty array gives an empty list.
        JsonArray galleryArray = offerObject.getAsJsonArray("gallery");
        List<OfferImage> gallery = new ArrayList<OfferImage>();
        for (int i = 0; i < galleryArray.size(); i++) {
            gallery.add(gson.fromJson(galleryArray.get(i), OfferImage.class));
        }
        offerDetails.setGallery(gallery);

        offerDetails.setQuantities(gson.fromJson(offerObject.get("quantities"), Quantities.class));

        JsonArray attributesArray = offerObject.getAsJsonArray("attributes");
        List<Attribute> attributes = new ArrayList<Attribute>();
        for (int i = 0; i < attributesArray.size(); i++) {
            attributes.add(gson.fromJson(attributesArray.get(i), Attribute.class));
        }
        offerDetails.setAttributes(attributes);

        offerDetails.setStatus(gson.fromJson(offerObject.get("status"), EndingInfo.class));
        offerDetails.setFeaturesDetails(gson.fromJson(offerObject.get("featuresDetails"),
                FeaturesDetails.class));
        // isWatched is optional: a missing key or a JSON null gives null, otherwise its boolean
        // value.
        offerDetails.setIsWatched(offerObject.get("isWatched") != null
                && !offerObject.get("isWatched").isJsonNull()
                ? offerObject.get("isWatched").getAsBoolean()
                : null);
        // The "bids" key is parsed again here as OfferBids, after populateBaseOffer read it as
        // BaseBids.
        offerDetails.setOfferBids(gson.fromJson(offerObject.get("bids"), OfferBids.class));
        offerDetails.setPrices(gson.fromJson(offerObject.get("prices"), PricesDetails.class));
        // The "categories" key feeds the category breadcrumbs.
        offerDetails.setCategoryBreadcrumbs(gson.fromJson(offerObject.get("categories"), CategoryBreadcrumbs.class));
        offerDetails.setLocation(gson.fromJson(offerObject.get("location"), Location.class));
    }

}
