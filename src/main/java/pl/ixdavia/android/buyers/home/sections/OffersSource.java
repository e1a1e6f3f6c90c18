package pl.ixdavia.android.buyers.home.sections;

/**
 * Offers source for bargains and showing offers.
 */
public enum OffersSource {

    BARGAINS,

    MY_ALLEGRO_BIDS_ACTIVE,

    MY_ALLEGRO_BOUGHT,

    MY_ALLEGRO_WATCHED_ACTIVE,

    /**
     * Source passed for clicks in the recent offers section.
     */
    RECENT,

    RECOMMENDED;
}
