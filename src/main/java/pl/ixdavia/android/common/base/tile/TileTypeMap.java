/*
 * Lookup from bookmark category to tile type, filled once in the constructor and read by TileOffer
 * through a read-only wrapper.
 */
package pl.ixdavia.android.common.base.tile;

import java.util.HashMap;

import pl.ixdavia.api.model.BookmarkType;

final class TileTypeMap extends HashMap<BookmarkType, OfferType> {
    TileTypeMap() {
        // Only active bids, bought items and active watched offers get their own type; every other
        // listed category maps to TILE_OFFER.
        put(BookmarkType.BIDS_ACTIVE, OfferType.MA_BID);
        put(BookmarkType.BOUGHT, OfferType.MA_WON);
        put(BookmarkType.BIDS_LOST, OfferType.TILE_OFFER);
        put(BookmarkType.SALE_ACTIVE, OfferType.TILE_OFFER);
        put(BookmarkType.SALE_SOLD, OfferType.TILE_OFFER);
        put(BookmarkType.SALE_LOST, OfferType.TILE_OFFER);
        put(BookmarkType.WATCHED_ACTIVE, OfferType.MA_WATCHED);
        put(BookmarkType.WATCHED_FINISHED, OfferType.TILE_OFFER);
        put(BookmarkType.FUTURE, OfferType.TILE_OFFER);
    }
}
