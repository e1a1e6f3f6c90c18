/*
 * Persists an ordered list of TileOffer objects in one TileTable, on top of a single TileDatabase
 * shared by all instances. Reads rebuild offers row by row in stored order. Writes always delete
 * the whole table and reinsert the list, capped at the table's maximum. saveOffers chooses how new
 * offers combine with stored ones: replace them outright, merge by moving them to the end, or
 * otherwise move them to the front. Every database access is synchronized on the shared database
 * and opens and closes it around the work.
 */
package pl.ixdavia.android.common.base.tile;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public final class TileOfferStore implements OfferStore<TileOffer> {

	/**
	 * Created once, from the application context, by the first store constructed; every store for
	 * every table then locks on this same object.
	 */
	private static TileDatabase sharedDatabase;
    /**
     * Guards only the lazy creation of sharedDatabase.
     */
    private static final Object LOCK = new Object();

    private TileTable table;
    
	public TileOfferStore(Context context, TileTable table) {
		this.table = table;
		Context applicationContext = context.getApplicationContext();
		// Makes the null check and the assignment one step, so concurrent constructors cannot
		// create two database wrappers.
		synchronized (LOCK) {
			if (sharedDatabase == null) {
		        sharedDatabase = new TileDatabase(applicationContext);
		    }
		}
	}

    /**
     * Wraps one offer in a list and passes it to saveOffers with the same mode.
     */
    public void addOffer(TileOffer recentOffer, @UpdateMode int updateMode) {
        List<TileOffer> offers = new ArrayList<>();
        offers.add(recentOffer);
        saveOffers(offers, updateMode);
    }
    
    @Override
    public void saveOffers(Collection<TileOffer> insertOffers, @UpdateMode int mode) {
		  
    	// Example with stored A, B, C and input C, D. REPLACE writes C, D. MERGE writes A, B, C,
    	// D. Any other mode, PREPEND included, writes D, C, A, B, because each input offer in turn
    	// goes to the head, which reverses the input order.
    	switch (mode) {
    	case UpdateMode.REPLACE:
    		writeOffers(insertOffers);
    		break;
    	case UpdateMode.MERGE:
    		// Holding the lock across the read and the write stops another thread from writing in
    		// between; the nested locks on the same object are reentrant.
    		synchronized (sharedDatabase) {
    			List<TileOffer> offers = getOffers();
				for (TileOffer offer : insertOffers) {
					removeOffer(offers, offer);
					offers.add(offer);

				}
				writeOffers(offers);
    		}
    		break;
    	default:
    		synchronized (sharedDatabase) {
    			LinkedList<TileOffer> offers = new LinkedList<>(getOffers());
				for (TileOffer offer : insertOffers) {
					removeOffer(offers, offer);
					offers.addFirst(offer);
				}
				writeOffers(offers);
			}
    		break;
    	}
	}

	/**
	 * Removes only the first offer whose id matches, so later duplicates stay. Matching is by id
	 * alone, not equals, so an offer whose price changed still replaces its stored entry.
	 */
	private static void removeOffer(List<TileOffer> offers, TileOffer offer) {
		int index = -1;
		for (int i = 0, offersSize = offers.size(); i < offersSize; i++) {
			TileOffer currentOffer = offers.get(i);
			if (currentOffer.getId().equals(offer.getId())) {
				index = i;
				break;
			}
		}
		if (index != -1) {
			offers.remove(index);
		}
	}

    @Override
    public List<TileOffer> getOffers() {
        final LinkedList<TileOffer> recentOffers = new LinkedList<>();
        synchronized (sharedDatabase) {
            sharedDatabase.open();
            Cursor cursor = sharedDatabase.queryItems(table);

            // A null or empty cursor leaves the list empty.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                // Column indexes are looked up once and reused for every row.
                int idColumn = cursor.getColumnIndex(TileDatabaseHelper.C_ID);
                int nameColumn = cursor.getColumnIndex(TileDatabaseHelper.C_NAME);
                int imageUrlColumn = cursor.getColumnIndex(TileDatabaseHelper.C_IMAGE_URL);
                int isAuctionColumn = cursor.getColumnIndex(TileDatabaseHelper.C_IS_AUCTION);
                int bidPriceColumn = cursor.getColumnIndex(TileDatabaseHelper.C_BID_PRICE);
                int isBuyNowColumn = cursor.getColumnIndex(TileDatabaseHelper.C_IS_BUY_NOW);
                int buyNowPriceColumn = cursor.getColumnIndex(TileDatabaseHelper.C_BUY_NOW_PRICE);
                int hasAllegroStandardColumn = cursor.getColumnIndex(TileDatabaseHelper.C_HAS_ALLEGRO_STANDARD);
                int typeColumn = cursor.getColumnIndex(TileDatabaseHelper.C_TYPE);
                int endingTimeColumn = cursor.getColumnIndex(TileDatabaseHelper.C_END_TIME);
                int percentageDiscountColumn = cursor.getColumnIndex(TileDatabaseHelper.C_PERCENTAGE_DISCOUNT);

                do {
                    // A boolean is true only when the stored value is 1. An unknown type name
                    // makes OfferType.valueOf throw IllegalArgumentException.
                    TileOffer recent = new TileOffer(
                            cursor.getString(idColumn),
                            cursor.getString(nameColumn),
                            cursor.getString(imageUrlColumn),
                            cursor.getInt(isAuctionColumn) == 1,
                            cursor.getDouble(bidPriceColumn),
                            cursor.getInt(isBuyNowColumn) == 1,
                            cursor.getDouble(buyNowPriceColumn),
                            cursor.getInt(hasAllegroStandardColumn) == 1,
                            cursor.getLong(endingTimeColumn),
                            OfferType.valueOf(cursor.getString(typeColumn)),
                            cursor.getInt(percentageDiscountColumn)
                    );

                    recentOffers.add(recent);
                }
                while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }

            sharedDatabase.close();
        }

        return recentOffers;
    }

    /**
     * Deletes all rows, then inserts in iteration order with row numbers 0, 1, 2 and so on,
     * stopping at getMaxItems. For RECENT_OFFERS, a list of 12 keeps only the first 10, and the
     * rest are lost from storage.
     */
    private void writeOffers(Collection<TileOffer> insertOffers) {
        synchronized (sharedDatabase) {
            sharedDatabase.open();
            sharedDatabase.deleteItems(table);

            int rowNumber = 0;
            int maxRows = table.getMaxItems();

            for (TileOffer offer : insertOffers) {
                if (rowNumber >= maxRows) {
                    break;
                }
                sharedDatabase.insertOffer(rowNumber++, offer, table);
            }

            sharedDatabase.close();
        }
    }

    /**
     * Empties only this store's table; other tables are untouched.
     */
    public void clear() {
        synchronized (sharedDatabase) {
            sharedDatabase.open();
            sharedDatabase.deleteItems(table);
            sharedDatabase.close();
        }
    }
}
