/*
 * Assembles the detailed offer model. Small value objects (Quantities, PricesDetails, Description)
 * come from their own static factories and are then passed, with the other parts, into
 * createOfferDetails. Each method only forwards its arguments to a constructor and keeps no state,
 * so the methods can be called in any order, provided each part is built before it is handed to
 * createOfferDetails.
 */
package pl.ixdavia.api.model.builder;

import java.util.List;

import pl.ixdavia.api.model.Attribute;
import pl.ixdavia.api.model.BaseBids;
import pl.ixdavia.api.model.CategoryBreadcrumbs;
import pl.ixdavia.api.model.Description;
import pl.ixdavia.api.model.EndingInfo;
import pl.ixdavia.api.model.Features;
import pl.ixdavia.api.model.FeaturesDetails;
import pl.ixdavia.api.model.Location;
import pl.ixdavia.api.model.OfferBids;
import pl.ixdavia.api.model.OfferDetails;
import pl.ixdavia.api.model.OfferImage;
import pl.ixdavia.api.model.OfferSeller;
import pl.ixdavia.api.model.PaymentsCollection;
import pl.ixdavia.api.model.PricesDetails;
import pl.ixdavia.api.model.Quantities;
import pl.ixdavia.api.model.QuantityType;
import pl.ixdavia.api.model.Shipments;
import pl.ixdavia.api.model.Source;
import pl.ixdavia.api.model.Variant;
import pl.ixdavia.api.util.ListUtils;

public class OfferOutputBuilderFactory {

    public OfferOutputBuilderFactory() {

    }

    /**
     * total and sold are boxed Integer, so null is accepted and passed through, unlike the plain
     * int sold in MyAllegroQuantities.
     */
    public static Quantities createQuantities(final Integer total, final QuantityType type, final Integer sold) {
        return new Quantities(total, type, sold);
    }

    /**
     * The four prices are nullable Double values, while currency is a plain int and so always
     * carries a value.
     */
    public static PricesDetails createPricesDetails(final Double buyNowPrice, final Double startingPrice, final Double minimumPrice, final Double startingBid, final int currency) {
        return new PricesDetails(buyNowPrice, startingPrice, minimumPrice, startingBid, currency);
    }

    public static Description createDescription(final String htmlDescription, final String text) {
        return new Description(htmlDescription, text);
    }

    /**
     * Passes its thirty-one arguments by position to OfferDetails. The three lists (variants,
     * images, parameters) go through ListUtils.nullToEmpty and everything else is forwarded as
     * given, so a null part such as seller or prices still reaches the constructor as null.
     */
    public static OfferDetails createOfferDetails(final String id, final String name, final long startTime, final long finishTime, final boolean isBold, final boolean isHighlighted, final boolean isBuyNow, final OfferImage image, final BaseBids bids,
                                                  final Boolean pickUp, final List<Variant> variants, final Source source, final int allegroRank, final boolean autoRenewal, final boolean emailOnStart, final Features features, final Description description,
                                                  final OfferSeller seller, final long updatedAt, final PaymentsCollection payments, final Shipments shipments, final List<OfferImage> images, final List<Attribute> parameters, final EndingInfo endingInfo,
                                                  final FeaturesDetails featuresDetails, final Boolean shouldPublishReport, final Location locations, final Quantities quantities, final CategoryBreadcrumbs categoriesBreadcrumbs, final PricesDetails prices,
                                                  final OfferBids bidsDetails) {
        return new OfferDetails(id, name, startTime, finishTime, isBold, isHighlighted, isBuyNow, image, bids, pickUp, ListUtils.nullToEmpty(variants), source, allegroRank, autoRenewal, emailOnStart, features, description, seller, updatedAt, payments, shipments,
                ListUtils.nullToEmpty(images), ListUtils.nullToEmpty(parameters), endingInfo, featuresDetails, shouldPublishReport, locations, quantities, categoriesBreadcrumbs, prices, bidsDetails);
    }
}
