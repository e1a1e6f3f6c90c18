/*
 * Builds a map from each bookmark type to the tracking screen name of its sort panel, which
 * BookmarkSortFragment wraps as unmodifiable. The eight entries cover watched, bought or bid, and
 * sale lists. A type not put here has no entry, so lookups for it return null.
 */
package pl.ixdavia.my;

import java.util.HashMap;

import pl.ixdavia.TrackingScreen;
import pl.ixdavia.api.model.BookmarkType;

final class BookmarkLabelMap extends HashMap<BookmarkType, String> {

    BookmarkLabelMap() {
        put(BookmarkType.WATCHED_ACTIVE, TrackingScreen.MY_ALLEGRO_WATCH_ACTIVE_SORT.toString());
        put(BookmarkType.WATCHED_FINISHED, TrackingScreen.MY_ALLEGRO_WATCH_FINISHED_SORT.toString());

        put(BookmarkType.BIDS_ACTIVE, TrackingScreen.MY_ALLEGRO_BIDS_ACTIVE_SORT.toString());
        put(BookmarkType.BOUGHT, TrackingScreen.MY_ALLEGRO_BOUGHT_SORT.toString());
        put(BookmarkType.BIDS_LOST, TrackingScreen.MY_ALLEGRO_NOT_BOUGHT_SORT.toString());

        put(BookmarkType.SALE_ACTIVE, TrackingScreen.MY_ALLEGRO_SELL_SORT.toString());
        put(BookmarkType.SALE_SOLD, TrackingScreen.MY_ALLEGRO_SOLD_SORT.toString());
        put(BookmarkType.SALE_LOST, TrackingScreen.MY_ALLEGRO_NOT_SOLD_SORT.toString());
    }

}
