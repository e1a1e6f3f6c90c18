/*
 * Maps a payload loaded for a home-screen section to offer tiles. Callers pick the section
 * constant and pass the raw payload with a HomeOffersMapper, getting a collection or null.
 * BARGAINS maps bargain results directly, while the three My Allegro constants share one helper
 * that hands the mapper their own bookmark type.
 */
package pl.ixdavia.android.buyers.home.sections;

import java.util.Collection;

import pl.ixdavia.android.common.base.tile.TileOffer;
import pl.ixdavia.api.model.BargainsResults;
import pl.ixdavia.api.model.BookmarkType;
import pl.ixdavia.api.model.MyAllegroResults;

/**
 * The home screen's sections that load offers from the API; each one maps its own result type to
 * tiles through the mapper, and gives null for any other payload.
 */
public enum HomeSection {

    /**
     * Only a BargainsResults payload reaches the mapper; a null payload fails instanceof too, so
     * it also gives null.
     */
    BARGAINS {
        @Override
        Collection<TileOffer> convert(Object payload, HomeOffersMapper mapper) {
            return payload instanceof BargainsResults ? mapper.mapBargains((BargainsResults) payload) : null;
        }
    },

    MY_ALLEGRO_WATCHED {
        @Override
        Collection<TileOffer> convert(Object payload, HomeOffersMapper mapper) {
            // Each My Allegro constant differs only in the bookmark type it passes;
            // MY_ALLEGRO_BOUGHT, for example, passes BOUGHT.
            return myAllegro(payload, mapper, BookmarkType.WATCHED_ACTIVE);
        }
    },

    MY_ALLEGRO_BIDS_ACTIVE {
        @Override
        Collection<TileOffer> convert(Object payload, HomeOffersMapper mapper) {
            return myAllegro(payload, mapper, BookmarkType.BIDS_ACTIVE);
        }
    },

    MY_ALLEGRO_BOUGHT {
        @Override
        Collection<TileOffer> convert(Object payload, HomeOffersMapper mapper) {
            return myAllegro(payload, mapper, BookmarkType.BOUGHT);
        }
    };

    /**
     * Abstract, so every new constant must supply its own conversion body.
     */
    abstract Collection<TileOffer> convert(Object payload, HomeOffersMapper mapper);

    private static Collection<TileOffer> myAllegro(Object payload, HomeOffersMapper mapper, BookmarkType type) {
        // My Allegro results are cast and mapped with the caller's type; any other payload, or
        // null, gives null.
        return payload instanceof MyAllegroResults ? mapper.mapMyAllegroOffers((MyAllegroResults) payload, type) : null;
    }
}
