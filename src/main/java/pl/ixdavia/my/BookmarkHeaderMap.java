/*
 * Maps each bookmark type to the string resource id that the listing fragment shows as its header.
 * The instance initializer fills it once. A type with no entry, such as FUTURE, makes that header
 * lookup throw.
 */
package pl.ixdavia.my;

import cz.aukro.R;

import java.util.HashMap;

import pl.ixdavia.api.model.BookmarkType;

/**
 * Resolves keys/identifiers to string resources for
 * bookmark items header title.
 */
@SuppressWarnings("serial")
final class BookmarkHeaderMap extends HashMap<BookmarkType, Integer> {
	{
		put(BookmarkType.BIDS_ACTIVE, R.string.bid_ongoing);
		put(BookmarkType.BOUGHT, R.string.bought_adj);
		put(BookmarkType.BIDS_LOST, R.string.notBought);
		put(BookmarkType.SALE_ACTIVE, R.string.sellOngoing);
		put(BookmarkType.SALE_SOLD, R.string.sold);
		put(BookmarkType.SALE_LOST, R.string.notSold);
		put(BookmarkType.WATCHED_ACTIVE, R.string.observed);
		put(BookmarkType.WATCHED_FINISHED, R.string.observedCompleted);
	}
}
