/*
 * Creates Offer model instances from a flat argument list through one static factory method; the
 * public constructor holds no state, so no instance is needed.
 */
package pl.ixdavia.api.model.builder;

import java.util.List;

import pl.ixdavia.api.model.BaseBids;
import pl.ixdavia.api.model.BaseLocation;
import pl.ixdavia.api.model.Features;
import pl.ixdavia.api.model.Offer;
import pl.ixdavia.api.model.OfferImage;
import pl.ixdavia.api.model.Prices;
import pl.ixdavia.api.model.Source;
import pl.ixdavia.api.model.Variant;
import pl.ixdavia.api.util.ListUtils;

public class OfferModelOutputBuilderFactory {

    public OfferModelOutputBuilderFactory() {
    }

    /**
     * Forwards all eighteen arguments by position to the Offer constructor and routes only
     * variants through ListUtils.nullToEmpty. The many adjacent boolean parameters make it easy to
     * get the order wrong without any compile error.
     */
    public static Offer createOffer(final String id, final String name, final long startTime, final long endTime, final boolean isBold, final boolean isHighlighted, final boolean isBuyNow, final OfferImage image, final BaseBids bids,
                                    final Boolean pickUp, final List<Variant> variants, final BaseLocation location, final Source source, final int allegroRank, final boolean autoRenewal, final boolean emailOnStart, final Features features, final Prices prices) {
        return new Offer(id, name, startTime, endTime, isBold, isHighlighted, isBuyNow, image, bids, pickUp, ListUtils.nullToEmpty(variants), location, source, allegroRank, autoRenewal, emailOnStart, features, prices);
    }
}
