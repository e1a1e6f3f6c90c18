/*
 * Sends screen and click events through TrackerFacade: bookmark tabs, top-level tabs by index or
 * all at once, any CategoryProvider, and offer clicks. The bookmark methods look up the screen
 * name in BOOKMARK_SCREENS and send nothing for unmapped types. The action of each event is the
 * string form of an EventType.
 */
package pl.ixdavia.my.tracking;

import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.Map;

import pl.ixdavia.ScreenAlias;
import pl.ixdavia.TrackingScreen;
import pl.ixdavia.android.common.analytics.EventType;
import pl.ixdavia.api.model.BaseMyAllegroOffer;
import pl.ixdavia.api.model.BookmarkType;

public final class MyAllegroTracker {

    /**
     * Built once when the class loads; the wrapper rejects writes, so the mapping can change only
     * in BookmarkScreenMap.
     */
    public static final Map<BookmarkType, String> BOOKMARK_SCREENS = Collections.unmodifiableMap(new BookmarkScreenMap());

    public static void trackBookmark(final BookmarkItem item) {
        if (BOOKMARK_SCREENS.containsKey(item.getBookmarkType())) {
            // The sort is serialised to JSON as the event value; Gson turns a null sort into the
            // string "null".
            TrackerFacade.track(TrackEvent.screenBuilder().setAction(EventType.SCREEN.toString())
                            .setCategory(BOOKMARK_SCREENS.get(item.getBookmarkType()))
                            .setValue(new Gson().toJson(item.getSort()))
                            .build()

            );
        }
    }

    public static void trackScreenByIndex(final int index) {
        // Out-of-range indexes send nothing, e.g. with three tabs only 0 to 2 are tracked, and 3
        // or -1 is ignored.
        if (index >= 0 && MyAllegroScreen.values().length > index) {
            TrackerFacade.track(TrackEvent.screenBuilder().setAction(EventType.SCREEN.toString())
                            .setCategory(MyAllegroScreen.values()[index].toString())
                            .build()

            );
        }
    }

    /**
     * Sends one event per tab, three in total, in declaration order.
     */
    public static void trackAllScreens() {
        for (MyAllegroScreen screen : MyAllegroScreen.values()) {
            TrackerFacade.track(TrackEvent.screenBuilder().setAction(EventType.SCREEN.toString())
                            .setCategory(screen.toString())
                            .build()
            );
        }
    }

    public static void trackCategory(CategoryProvider categoryProvider) {
        TrackerFacade.track(TrackEvent.screenBuilder().setAction(EventType.SCREEN.toString())
                        .setCategory(categoryProvider.getCategory())
                        .build()
        );
    }

    public static void trackBookmarkOffer(
            final BookmarkItem bookmark, final BaseMyAllegroOffer offer) {
        if (BOOKMARK_SCREENS.containsKey(bookmark.getBookmarkType())) {
            // Unlike trackBookmark, this sends a hit: the category is OFFER, the bookmark's screen
            // name goes in the label, and the value is JSON of the offer id paired with the
            // watch-active alias, whatever the bookmark type.
            TrackerFacade.track(TrackEvent.hitBuilder().setAction(EventType.CLICK.toString())
                            .setLabel(BOOKMARK_SCREENS.get(bookmark.getBookmarkType()))
                            .setCategory(TrackingScreen.OFFER.toString())
                            .setValue(new Gson().toJson(new MyAllegroTrackableOffer(offer.getId(),
                                            ScreenAlias.MY_ALLEGRO_WATCH_ACTIVE_SCREEN.toString()
                                    ))
                            )
                            .build()
            );
        }
    }

    /**
     * Sends a click event with the target screen as category and the referring alias as label.
     */
    public static void trackClick(final TrackingScreen screenTracingName,
                                           final ScreenAlias referrer) {
        TrackerFacade.track(TrackEvent.hitBuilder().setAction(EventType.CLICK.toString())
                        .setCategory(screenTracingName.toString())
                        .setLabel(referrer.toString())
                        .build()
        );
    }
}
