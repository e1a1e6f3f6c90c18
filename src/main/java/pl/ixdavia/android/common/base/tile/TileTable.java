/*
 * Gives each tile list its SQLite table name and the cap on how many offers TileOfferStore keeps
 * in it; TileDatabaseHelper creates one table per constant.
 */
package pl.ixdavia.android.common.base.tile;

public enum TileTable {

    RECENT_OFFERS("recent_offers", 10),
    WATCHED_OFFERS("watched_offers", 20),
    BOUGHT_OFFERS("bought_offers", 10),
    BID_OFFERS("bid_offers", 20),
    BARGAINS("bargains", 20),
    RECOMMENDATIONS("recommendations", 10);

    private String value;
    private final int maxItems;

    TileTable(String value, int maxItems) {
        this.value = value;
        this.maxItems = maxItems;
    }

    public final String getValue() {
        return value;
    }

    public final int getMaxItems() {
        return maxItems;
    }
}
