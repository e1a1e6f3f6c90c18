package pl.ixdavia.offer;

import pl.ixdavia.api.model.BookmarkType;

/**
 * Where the older offer screen was opened from. The intent carries the source's list item as an
 * extra under {@link #getName()}.
 */
public enum OfferSource {
    OFFER_DO_BARCODE_SEARCH_ITEM,
    OFFER_DO_SHOW_CAT_ITEM,
    OFFER_FROM_MAIN,
    OFFER_FROM_MY_ALLERGRO_BID,
    OFFER_FROM_MY_ALLERGRO_FUTURE,
    OFFER_FROM_MY_ALLERGRO_NOT_SOLD,
    OFFER_FROM_MY_ALLERGRO_NOT_WON,
    OFFER_FROM_MY_ALLERGRO_SELL,
    OFFER_FROM_MY_ALLERGRO_SOLD,
    OFFER_FROM_MY_ALLERGRO_WATCHED_CLOSED,
    OFFER_FROM_MY_ALLERGRO_WON,
    OFFER_FROM_URL,
    OFFER_FROM_USER_OFFERS;

    public String getName() {
        return name();
    }

    /** The source of an offer opened from a list of the user's own (bookmarked) offers. */
    public static OfferSource forBookmarkType(final BookmarkType type) {
        switch (type) {
            case BIDS_ACTIVE:
                return OFFER_FROM_MY_ALLERGRO_BID;
            case BIDS_LOST:
                return OFFER_FROM_MY_ALLERGRO_NOT_WON;
            case BOUGHT:
                return OFFER_FROM_MY_ALLERGRO_WON;
            case FUTURE:
                return OFFER_FROM_MY_ALLERGRO_FUTURE;
            case SALE_ACTIVE:
                return OFFER_FROM_MY_ALLERGRO_SELL;
            case SALE_LOST:
                return OFFER_FROM_MY_ALLERGRO_NOT_SOLD;
            case SALE_SOLD:
                return OFFER_FROM_MY_ALLERGRO_SOLD;
            case WATCHED_FINISHED:
                return OFFER_FROM_MY_ALLERGRO_WATCHED_CLOSED;
            default:
                return OFFER_FROM_MAIN;
        }
    }
}
