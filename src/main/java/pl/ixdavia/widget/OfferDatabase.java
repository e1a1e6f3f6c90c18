/*
 * SQLite helper that keeps the account widget's offers in one table, keyed by account type name
 * and offer id. Each method gets the shared writable connection through open() and then queries,
 * inserts, updates or deletes rows, filtered by type alone or by type and offer id. Offer fields
 * come from a ListingItem through values(); the type and offer id are set only on insert, and
 * saveThumbnail writes thumbnails separately.
 */
package pl.ixdavia.widget;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import pl.ixdavia.comm.webapi.AuctionType;
import pl.ixdavia.comm.webapi.ListingItem;

/**
 * The account widget's offline copy of the user's offers, one list per account type, in the order
 * that the API gave them. Thumbnails are kept beside each offer once loaded.
 */
public class OfferDatabase extends SQLiteOpenHelper {

    private static final String TABLE = "offers";
    /**
     * Where clauses with ? placeholders; the type is always bound as its enum name, the same text
     * that insertOffer stores.
     */
    private static final String BY_TYPE = "accountType = ?";
    private static final String BY_OFFER = "accountType = ? AND offerId = ?";

    private SQLiteDatabase db;

    public OfferDatabase(Context context) {
        // Uses the application context, so the helper does not keep the caller's context; the
        // schema is at version 1.
        super(context.getApplicationContext(), "widget_offers.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // No unique constraint covers accountType and offerId, so inserting the same offer twice
        // stores two rows; thumbnail starts as NULL, which loadThumbnails takes to mean not yet
        // downloaded.
        database.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, accountType TEXT NOT NULL,"
                + " position INTEGER, offerId TEXT NOT NULL, title TEXT, countryId INTEGER DEFAULT 0, imageUrl TEXT,"
                + " offers INTEGER, endingTimeInSeconds INTEGER, secondsTillEnd INTEGER, buyNowPrice REAL,"
                + " currentPrice REAL, allegroStandard INTEGER, thumbnail BLOB, sellerId INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    public OfferDatabase open() {
        // Reopens the connection if it was closed, so callers can call open() before every use.
        if (db == null || !db.isOpen()) {
            db = getWritableDatabase();
        }
        return this;
    }

    /** The offers of the account type in their list order. */
    public Cursor queryOffers(AuctionType type) {
        // Sorting by position and then by _id keeps rows with equal positions in insertion order.
        return open().db.query(TABLE, null, BY_TYPE, new String[]{type.name()}, null, null, "position, _id");
    }

    public Cursor getOffers(AuctionType type) {
        return queryOffers(type);
    }

    public Cursor queryOffer(AuctionType type, String offerId) {
        return open().db.query(TABLE, null, BY_OFFER, new String[]{type.name(), offerId}, null, null, null);
    }

    public Cursor getOffer(AuctionType type, String offerId) {
        return queryOffer(type, offerId);
    }

    public void insertOffer(AuctionType type, ListingItem item, int position) {
        final ContentValues values = values(item, position);
        values.put("accountType", type.name());
        values.put("offerId", item.getId());
        open().db.insert(TABLE, null, values);
    }

    /** Replaces the offer's data; a loaded thumbnail stays. */
    public void updateOffer(AuctionType type, ListingItem item, int position) {
        // values() has no thumbnail, accountType or offerId, so those columns keep their stored
        // values; when no row matches, nothing is written.
        open().db.update(TABLE, values(item, position), BY_OFFER, new String[]{type.name(), item.getId()});
    }

    public void deleteOffer(AuctionType type, String offerId) {
        open().db.delete(TABLE, BY_OFFER, new String[]{type.name(), offerId});
    }

    public void deleteOffers(AuctionType type) {
        open().db.delete(TABLE, BY_TYPE, new String[]{type.name()});
    }

    public void saveThumbnail(AuctionType type, String offerId, byte[] thumbnail) {
        final ContentValues values = new ContentValues();
        values.put("thumbnail", thumbnail);
        open().db.update(TABLE, values, BY_OFFER, new String[]{type.name(), offerId});
    }

    private static ContentValues values(ListingItem item, int position) {
        final ContentValues values = new ContentValues();
        values.put("position", position);
        values.put("title", item.getName());
        // A missing thumbnail URL is stored as NULL instead of calling toString on null.
        values.put("imageUrl", item.getThumbnailUrl() == null ? null : item.getThumbnailUrl().toString());
        values.put("offers", item.getCount());
        values.put("endingTimeInSeconds", item.getEndingTime());
        values.put("secondsTillEnd", item.getEndTime());
        values.put("buyNowPrice", item.getPrices().getBuyNowPrice());
        values.put("currentPrice", item.getPrices().getPrice());
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        values.put("allegroStandard", item.isAllegroStandard() ? 1 : 0);
        return values;
    }
}
