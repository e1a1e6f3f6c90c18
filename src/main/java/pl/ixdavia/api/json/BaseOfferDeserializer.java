/*
 * Fills the fields shared by all offer types from a JSON object, using the plain Gson inherited
 * from ObjectDeserializer for nested values, so adapters registered through ModuleRegistry are not
 * applied to them.
 */
package pl.ixdavia.api.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.api.model.BaseBids;
import pl.ixdavia.api.model.BaseOffer;
import pl.ixdavia.api.model.BasePrices;
import pl.ixdavia.api.model.OfferImage;
import pl.ixdavia.api.model.Variant;

public abstract class BaseOfferDeserializer extends ObjectDeserializer<BaseOffer> {

    protected final void populateBaseOffer(JsonObject offerObject, BaseOffer offer) {
        // The scalar keys id through allegroStandard must be present: JsonObject.get returns null
        // for a missing key and the getAs call then throws NullPointerException.
        offer.setId(offerObject.get("id").getAsString());
        offer.setName(offerObject.get("name").getAsString());
        offer.setSecondsLeft(offerObject.get("secondsLeft").getAsLong());
        offer.setEndingTime(offerObject.get("endingTime").getAsLong());
        offer.setBuyNow(offerObject.get("buyNow").getAsBoolean());
        // fromJson yields null when the key is absent, so nested objects such as bids may end up
        // null.
        offer.setBids(gson.fromJson(offerObject.get("bids"), BaseBids.class));
        offer.setAuction(offerObject.get("auction").getAsBoolean());
        offer.setAllegroStandard(offerObject.get("allegroStandard").getAsBoolean());
        offer.setMainImage(gson.fromJson(offerObject.get("mainImage"), OfferImage.class));
        offer.setPrices(gson.fromJson(offerObject.get("prices"), BasePrices.class));
        // 'paymentPossible' may be missing or null
        offer.setPaymentPossible(offerObject.get("paymentPossible") != null
                && !offerObject.get("paymentPossible").isJsonNull()
                ? offerObject.get("paymentPossible").getAsBoolean()
                : null);

        // Null when the key is absent or holds a JSON null.
        JsonArray variantArray = offerObject.get("variants") == null || offerObject.get("variants").isJsonNull()
                ? null : offerObject.getAsJsonArray("variants");
        // Offers without variants get an empty list, never null; each element is parsed on its own
        // as a Variant.
        List<Variant> variants = new ArrayList<Variant>();

        if (variantArray != null && !variantArray.isJsonNull()) {
            for (int i = 0; i < variantArray.size(); i++) {
                Variant v = gson.fromJson(variantArray.get(i), Variant.class);
                variants.add(v);
            }
        }
        offer.setVariants(variants);
    }
}
