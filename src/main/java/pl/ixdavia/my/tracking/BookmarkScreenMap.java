/*
 * Maps bookmark types to the tracking screen names reported for them; MyAllegroTracker wraps one
 * instance as unmodifiable BOOKMARK_SCREENS and sends nothing for any type without an entry here.
 */
package pl.ixdavia.my.tracking;

import java.util.HashMap;

import pl.ixdavia.TrackingScreen;
import pl.ixdavia.api.model.BookmarkType;

final class BookmarkScreenMap extends HashMap<BookmarkType, String> {
    /**
     * All entries are put in the constructor, so a new bookmark tab is tracked only after another
     * put is added here.
     */
    BookmarkScreenMap() {
        put(BookmarkType.WATCHED_ACTIVE, TrackingScreen.MY_ALLEGRO_WATCH_ACTIVE.toString());
        put(BookmarkType.WATCHED_FINISHED, TrackingScreen.MY_ALLEGRO_WATCH_FINISHED.toString());
        put(BookmarkType.BIDS_ACTIVE, TrackingScreen.MY_ALLEGRO_BIDS_ACTIVE.toString());
        put(BookmarkType.BOUGHT, TrackingScreen.MY_ALLEGRO_BOUGHT.toString());
        put(BookmarkType.BIDS_LOST, TrackingScreen.MY_ALLEGRO_NOT_BOUGHT.toString());
        put(BookmarkType.SALE_ACTIVE, TrackingScreen.MY_ALLEGRO_SELL.toString());
        put(BookmarkType.SALE_SOLD, TrackingScreen.MY_ALLEGRO_SOLD.toString());
        put(BookmarkType.SALE_LOST, TrackingScreen.MY_ALLEGRO_NOT_SOLD.toString());
    }
}
