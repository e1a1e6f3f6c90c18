package pl.ixdavia.my.tracking;

import pl.ixdavia.api.model.BookmarkType;
import pl.ixdavia.api.model.Sort;

/**
 * Provides the type and sort that MyAllegroTracker uses to track a bookmark screen.
 */
public interface BookmarkItem {
    /**
     * Used to determine the bookmark screen.
     *
     * @return bookmark type
     */
    BookmarkType getBookmarkType();

    /**
     * Used to get custom tracking sort value.
     *
     * @return sort value to track with the event
     */
    Sort getSort();
}
