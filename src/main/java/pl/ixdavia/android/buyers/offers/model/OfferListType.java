/*
 * List kinds an OfferItem can be tagged with through setListType.
 */
package pl.ixdavia.android.buyers.offers.model;

public enum OfferListType {
    MY_ALLEGRO_BOUGHT,
    MY_ALLEGRO_BIDS_ACTIVE,
    MY_ALLEGRO_WATCHED_ACTIVE,
    BARGAIN,
    RECOMMENDATION,
    RECENT,
    NONE
}
