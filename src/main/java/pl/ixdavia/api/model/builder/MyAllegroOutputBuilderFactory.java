/*
 * Builds the seller's own-offer models through static calls that forward their arguments to the
 * MySaleOffer and MyAllegroQuantities constructors in the same order. The constructor keeps no
 * state, so callers use the static methods directly.
 */
package pl.ixdavia.api.model.builder;

import java.util.List;

import pl.ixdavia.api.model.BaseBids;
import pl.ixdavia.api.model.BasePrices;
import pl.ixdavia.api.model.MyAllegroQuantities;
import pl.ixdavia.api.model.MySaleOffer;
import pl.ixdavia.api.model.OfferImage;
import pl.ixdavia.api.model.QuantityType;
import pl.ixdavia.api.model.Variant;
import pl.ixdavia.api.util.ListUtils;

public class MyAllegroOutputBuilderFactory {

    public MyAllegroOutputBuilderFactory() {
    }

    /**
     * Every argument reaches MySaleOffer unchanged except variants, which first goes through
     * ListUtils.nullToEmpty. The argument order must match the constructor's, and many
     * neighbouring parameters share a type (boolean, int), so a swap would still compile.
     */
    public static MySaleOffer createMySaleOffer(final String id, final String name, final long startTime, final long endTime, final boolean autoRenewal, final boolean highlighted, final boolean isBold, final OfferImage image, final BasePrices prices, final BaseBids bids, final Boolean featured,
                                                final List<Variant> variants, final int watchers, final int visits, final String status, final MyAllegroQuantities quantities, final int salesCount, final boolean publicationRequested) {
        return new MySaleOffer(id, name, startTime, endTime, autoRenewal, highlighted, isBold, image, prices, bids, featured, ListUtils.nullToEmpty(variants), watchers, visits, status, quantities, salesCount, publicationRequested);
    }

    public static MyAllegroQuantities createMyAllegroQuantities(final Integer total, final QuantityType type, final int sold) {
        return new MyAllegroQuantities(total, type, sold);
    }
}
