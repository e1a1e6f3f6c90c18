/*
 * Fixed lookup from home offers sources to offer list types, shared by the home navigator and
 * Navigation.openSection.
 */
package pl.ixdavia.routing;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import pl.ixdavia.android.buyers.home.sections.OffersSource;
import pl.ixdavia.android.buyers.offers.model.OfferListType;

public final class SectionOfferTypes {

    public final static Map<OffersSource, OfferListType> sectionOfferTypes;

    static {
        // ImmutableMap's builder throws on duplicate keys at build time, and the map cannot be
        // changed afterwards. A source that is not listed maps to null on get.
        sectionOfferTypes = ImmutableMap.<OffersSource, OfferListType>builder()
                .put(OffersSource.BARGAINS, OfferListType.BARGAIN)
                .put(OffersSource.MY_ALLEGRO_BIDS_ACTIVE, OfferListType.MY_ALLEGRO_BIDS_ACTIVE)
                .put(OffersSource.MY_ALLEGRO_BOUGHT, OfferListType.MY_ALLEGRO_BOUGHT)
                .put(OffersSource.RECENT, OfferListType.RECENT)
                .put(OffersSource.RECOMMENDED, OfferListType.RECOMMENDATION)
                .put(OffersSource.MY_ALLEGRO_WATCHED_ACTIVE, OfferListType.MY_ALLEGRO_WATCHED_ACTIVE)
                .build();
    }

}
