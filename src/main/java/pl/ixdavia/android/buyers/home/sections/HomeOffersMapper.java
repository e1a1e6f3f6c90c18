/*
 * Converts a raw section payload into tile offers. map hands the payload to the HomeSection, which
 * calls back into one of the typed mapping methods here; a null answer is treated as an
 * unsupported payload. Each typed method builds a new list in source order with one tile per
 * offer, and bargains also pass an offer-type check first.
 */
package pl.ixdavia.android.buyers.home.sections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pl.ixdavia.android.common.base.tile.TileOffer;
import pl.ixdavia.api.model.BargainOffer;
import pl.ixdavia.api.model.BargainsResults;
import pl.ixdavia.api.model.BookmarkType;
import pl.ixdavia.api.model.MyAllegroOffer;
import pl.ixdavia.api.model.MyAllegroResults;
import pl.ixdavia.api.model.RecommendationOffer;
import pl.ixdavia.api.model.RecommendationsResults;

public final class HomeOffersMapper {
    private final BargainOfferFilter filter;
    private final HomeSection source;

    public HomeOffersMapper(HomeSection source) {
        this(source, new BargainOfferFilter());
    }

    private HomeOffersMapper(HomeSection source, BargainOfferFilter filter) {
        this.source = source;
        this.filter = filter;
    }

    /**
     * The section decides which mapping applies; a null result means it did not recognise the
     * payload, which becomes a SectionException naming the payload's class, for example "Invalid
     * object - String".
     */
    public final Collection<TileOffer> map(Object payload) {
        Collection<TileOffer> result = source.convert(payload, this);
        if (result == null) {
            String objClass = payload.getClass().getSimpleName();
            throw new SectionException(this, "Invalid object - " + objClass);
        }

        return result;
    }

    Collection<TileOffer> mapBargains(BargainsResults results) {
        List<BargainOffer> bargains = results.getBargains();
        List<TileOffer> offers = new ArrayList<>();
        // Only bargains accepted by the filter are shown
        for (BargainOffer offer : bargains) {
            // Rejected offers are dropped, so the result can be shorter than the input: five
            // bargains with two rejected yield three tiles.
            if (BargainOfferFilter.matchesOfferType(offer)) {
                offers.add(TileOffer.fromBargainOffer(offer));
            }
        }
        return offers;
    }

    Collection<TileOffer> mapMyAllegroOffers(MyAllegroResults results, BookmarkType type) {
        List<MyAllegroOffer> myAllegroOffers = results.getOffers();
        List<TileOffer> offers = new ArrayList<>();
        for (MyAllegroOffer offer : myAllegroOffers) {
            // Every tile gets the same bookmark type supplied by the caller.
            offers.add(TileOffer.fromMyAllegroOffer(offer, type));
        }
        return offers;
    }

    Collection<TileOffer> mapRecommendations(RecommendationsResults results) {
        List<RecommendationOffer> recommendations = results.getOffers();
        // Pre-sized because the output has exactly one tile per recommendation.
        List<TileOffer> offers = new ArrayList<>(recommendations.size());
        for (RecommendationOffer offer : recommendations) {
            offers.add(TileOffer.fromRecommendationOffer(offer));
        }
        return offers;
    }
}
