/*
 * getInputMethod builds each constant's request with a size taken from its table's getMaxItems.
 * fromTileTable maps a table back to its constant by a linear search over values(). BARGAINS is
 * the only list that does not need login. The other three share one input shape and differ only in
 * bookmark type, method class and sort direction.
 */
package pl.ixdavia.cache;

import pl.ixdavia.android.buyers.home.sections.HomeSection;
import pl.ixdavia.android.common.base.tile.TileTable;
import pl.ixdavia.api.input.BargainsInput;
import pl.ixdavia.api.input.MyAllegroInput;
import pl.ixdavia.api.method.BargainsMethod;
import pl.ixdavia.api.method.InputMethod;
import pl.ixdavia.api.method.MyAllegroShoppingOffersMethod;
import pl.ixdavia.api.method.MyAllegroWatchedOffersMethod;
import pl.ixdavia.api.model.BookmarkType;
import pl.ixdavia.api.model.Sort;

/**
 * The offer lists kept in the local tile store and refreshed from the server: each names its
 * table, the request that fetches it, the section that maps the answer, and whether it needs a
 * logged-in user.
 */
public enum SyncType {

    /**
     * Each constant is tied to its own table, and fromTileTable depends on that. If two constants
     * shared a table, the one declared first would always be returned.
     */
    BARGAINS(TileTable.BARGAINS, HomeSection.BARGAINS, false),
    WATCHED(TileTable.WATCHED_OFFERS, HomeSection.MY_ALLEGRO_WATCHED, true),
    BIDS_ACTIVE(TileTable.BID_OFFERS, HomeSection.MY_ALLEGRO_BIDS_ACTIVE, true),
    BOUGHT(TileTable.BOUGHT_OFFERS, HomeSection.MY_ALLEGRO_BOUGHT, true);

    private final TileTable storeKey;
    private final HomeSection sectionType;
    private final boolean requiresLogin;

    SyncType(final TileTable storeKey, final HomeSection sectionType, final boolean requiresLogin) {
        this.storeKey = storeKey;
        this.sectionType = sectionType;
        this.requiresLogin = requiresLogin;
    }

    /** The sync type that fills the table; a table that is not synced throws. */
    public static SyncType fromTileTable(final TileTable table) {
        for (final SyncType type : values()) {
            // Compares by reference. A null table matches no constant and falls through to the
            // exception.
            if (type.storeKey == table) {
                return type;
            }
        }
        throw new IllegalArgumentException("No sync type for " + table);
    }

    public TileTable getStoreKey() {
        return storeKey;
    }

    public HomeSection getSectionType() {
        return sectionType;
    }

    /**
     * False only for BARGAINS.
     */
    public boolean requiresLogin() {
        return requiresLogin;
    }

    /** A new request for the list, as many offers as its table keeps. */
    public InputMethod getInputMethod() {
        // The requested count is the table's own capacity. For example, a table whose
        // getMaxItems() is 20 yields an input asking for 20 offers.
        final int limit = storeKey.getMaxItems();
        switch (this) {
            case BARGAINS: {
                final BargainsMethod method = new BargainsMethod();
                method.setInput(new BargainsInput(null, limit, true));
                return method;
            }
            case WATCHED: {
                final MyAllegroInput input = new MyAllegroInput("", "0", BookmarkType.WATCHED_ACTIVE, limit);
                // Ascending end time puts the offers ending soonest first.
                input.setSort(new Sort(Sort.SortByField.END_TIME, Sort.SortOrder.ASC));
                final MyAllegroWatchedOffersMethod method = new MyAllegroWatchedOffersMethod();
                method.setInput(input);
                return method;
            }
            case BIDS_ACTIVE: {
                // Bids use the shopping-offers method rather than the watched-offers one, with the
                // same ascending end-time sort as WATCHED.
                final MyAllegroInput input = new MyAllegroInput("", "0", BookmarkType.BIDS_ACTIVE, limit);
                input.setSort(new Sort(Sort.SortByField.END_TIME, Sort.SortOrder.ASC));
                final MyAllegroShoppingOffersMethod method = new MyAllegroShoppingOffersMethod();
                method.setInput(input);
                return method;
            }
            // default handles BOUGHT, the only constant left. A new constant added without its own
            // case would silently get this request, sorted by end time descending so the latest
            // come first.
            default: {
                final MyAllegroInput input = new MyAllegroInput("", "0", BookmarkType.BOUGHT, limit);
                input.setSort(new Sort(Sort.SortByField.END_TIME, Sort.SortOrder.DESC));
                final MyAllegroShoppingOffersMethod method = new MyAllegroShoppingOffersMethod();
                method.setInput(input);
                return method;
            }
        }
    }
}
