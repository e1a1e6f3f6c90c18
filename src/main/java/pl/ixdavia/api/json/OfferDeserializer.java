/*
 * Deserializes offer JSON by creating an Offer, filling the shared fields through
 * populateBaseOffer and then the Offer-only fields. Subclasses can change the created type through
 * createOffer; populate adds the Offer fields only when the instance really is an Offer.
 */
package pl.ixdavia.api.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.ixdavia.api.model.BaseLocation;
import pl.ixdavia.api.model.BaseOffer;
import pl.ixdavia.api.model.Features;
import pl.ixdavia.api.model.Offer;
import pl.ixdavia.api.model.Prices;
import pl.ixdavia.api.model.Source;

public class OfferDeserializer extends BaseOfferDeserializer {

    @Override
    protected BaseOffer newInstance() {
        return createOffer();
    }

    protected BaseOffer createOffer() {
        return new Offer();
    }

    @Override
    protected void populate(JsonElement json, BaseOffer baseOffer) {
        final JsonObject offerObject = json.getAsJsonObject();
        populateBaseOffer(offerObject, baseOffer);

        // A createOffer override returning some other BaseOffer gets only the base fields rather
        // than a ClassCastException.
        if (baseOffer instanceof Offer) {
            populateOffer(offerObject, (Offer) baseOffer);
        }
    }

    /**
     * Populates attributes of the {@link pl.ixdavia.api.model.Offer} instance using data of
     * received Offer JSON.
     *
     * @param offerObject the actual JSON of received Offer JSON
     * @param offer {@link pl.ixdavia.api.model.Offer} instance
     */
    protected final void populateOffer(JsonObject offerObject, Offer offer) {
        offer.setSource(gson.fromJson(offerObject.get("source"), Source.class));
        // condition, freeShipping and freeReturn are required keys.
        offer.setCondition(offerObject.get("condition").getAsInt());
        offer.setFreeShipping(offerObject.get("freeShipping").getAsBoolean());
        offer.setFreeReturn(offerObject.get("freeReturn").getAsBoolean());
        offer.setFeatures(gson.fromJson(offerObject.get("features"), Features.class));
        // Overwrites the BasePrices set by populateBaseOffer from the same "prices" key, because
        // this call comes later.
        offer.setPrices(gson.fromJson(offerObject.get("prices"), Prices.class));
        offer.setLocation(gson.fromJson(offerObject.get("location"), BaseLocation.class));
    }

}
