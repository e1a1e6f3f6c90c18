package pl.ixdavia.routing;

import com.google.b.c.br;

import java.util.Map;

import pl.ixdavia.android.buyers.home.sections.OffersSource;
import pl.ixdavia.android.buyers.offers.model.OfferListType;

public final class SectionOfferTypes {

    public final static Map<OffersSource, OfferListType> sectionOfferTypes;

    static {
        // Fixed lookup from home section source to offer list type. A source not listed here
        // returns null from get.
        sectionOfferTypes = br.<OffersSource, OfferListType>AT()
                .r(OffersSource.BARGAINS, OfferListType.BARGAIN)
                .r(OffersSource.MY_ALLEGRO_BIDS_ACTIVE, OfferListType.MY_ALLEGRO_BIDS_ACTIVE)
                .r(OffersSource.MY_ALLEGRO_BOUGHT, OfferListType.MY_ALLEGRO_BOUGHT)
                .r(OffersSource.RECENT, OfferListType.RECENT)
                .r(OffersSource.RECOMMENDED, OfferListType.RECOMMENDATION)
                .r(OffersSource.MY_ALLEGRO_WATCHED_ACTIVE, OfferListType.MY_ALLEGRO_WATCHED_ACTIVE)
                .AU();
    }

}
