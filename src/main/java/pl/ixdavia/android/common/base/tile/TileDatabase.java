/*
 * Wraps the SQLite database of tile offers, where every call acts on one table chosen by a
 * TileTable. open() must come first, because the database field stays null until it is called;
 * TileOfferStore brackets each of its operations with open() and close(). Rows carry a row_number
 * column that queryItems sorts by, so offers are read back in the order the caller numbered them.
 */
package pl.ixdavia.android.common.base.tile;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

public final class TileDatabase {

    private TileDatabaseHelper helper;
    private SQLiteDatabase database;

    public TileDatabase(Context context) {
        this.helper = new TileDatabaseHelper(context);
    }

    public TileDatabase open() {
        database = helper.getWritableDatabase();
        return this;
    }

    public void close() {
        helper.close();
        database.close();
    }

    /**
     * Turns one offer into a row: booleans become 1 or 0, and the type is stored as its enum name,
     * which getOffers later parses with OfferType.valueOf. Returns the new row id, or -1 if
     * SQLiteDatabase.insert fails.
     */
    public long insertOffer(int rowNumber, TileOffer insertOffer, TileTable tableName) {
        ContentValues content = new ContentValues();
        content.put(TileDatabaseHelper.C_ID, insertOffer.getId());
        content.put(TileDatabaseHelper.C_NAME, insertOffer.getName());

        // A null image URL is not put at all, so the column is left unset and reads back as null.
        if (insertOffer.getImageUrl() != null) {
            content.put(TileDatabaseHelper.C_IMAGE_URL, insertOffer.getImageUrl());
        }

        content.put(TileDatabaseHelper.C_IS_AUCTION, insertOffer.isAuction() ? 1 : 0);
        content.put(TileDatabaseHelper.C_BID_PRICE, insertOffer.getBidPrice());
        content.put(TileDatabaseHelper.C_IS_BUY_NOW, insertOffer.isBuyNow() ? 1 : 0);
        content.put(TileDatabaseHelper.C_BUY_NOW_PRICE, insertOffer.getBuyNowPrice());
        content.put(TileDatabaseHelper.C_HAS_ALLEGRO_STANDARD,
                insertOffer.hasAllegroStandard() ? 1 : 0);
        content.put(TileDatabaseHelper.C_ROW_NUMBER, rowNumber);
        content.put(TileDatabaseHelper.C_TYPE, insertOffer.getType().name());
        content.put(TileDatabaseHelper.C_END_TIME, insertOffer.getEndingTime());
        content.put(TileDatabaseHelper.C_PERCENTAGE_DISCOUNT, insertOffer.getDiscountPercentage());

        return database.insert(tableName.getValue(), null, content);
    }

    /**
     * Deletes every row of the table and reports whether at least one was removed; an empty table
     * and a failed delete both give false.
     */
    public boolean deleteItems(TileTable tableName) {
        int doneDelete = 0;

        try {
            doneDelete = database.delete(tableName.getValue(), null, null);
        } catch (SQLiteException e) {
            // a failed delete is reported as nothing deleted
        }

        return doneDelete > 0;
    }

    public Cursor queryItems(TileTable tableName) {
        String[] columnsNames = {
                TileDatabaseHelper.C_ID,
                TileDatabaseHelper.C_NAME,
                TileDatabaseHelper.C_IMAGE_URL,
                TileDatabaseHelper.C_IS_AUCTION,
                TileDatabaseHelper.C_BID_PRICE,
                TileDatabaseHelper.C_IS_BUY_NOW,
                TileDatabaseHelper.C_BUY_NOW_PRICE,
                TileDatabaseHelper.C_HAS_ALLEGRO_STANDARD,
                TileDatabaseHelper.C_ROW_NUMBER,
                TileDatabaseHelper.C_END_TIME,
                TileDatabaseHelper.C_TYPE,
                TileDatabaseHelper.C_PERCENTAGE_DISCOUNT};

        // Ascending row_number returns rows in the order writeOffers numbered them, starting with
        // 0.
        return database.query(tableName.getValue(), columnsNames, null, null, null, null, TileDatabaseHelper.C_ROW_NUMBER + " ASC");
    }

}
