/*
 * Creates and upgrades the SQLite file behind TileDatabase, with one table per TileTable constant
 * and the same columns in each. The C_ constants name those columns, and TileDatabase and
 * TileOfferStore use them to write and read rows. At schema version 6, any upgrade from another
 * version drops every tile table and recreates it, so stored offers are discarded rather than
 * migrated.
 */
package pl.ixdavia.android.common.base.tile;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class TileDatabaseHelper extends SQLiteOpenHelper {

    static final String C_ID = "id";
    static final String C_NAME = "name";
    static final String C_IMAGE_URL = "image_url";
    static final String C_IS_AUCTION = "is_auction";
    static final String C_BID_PRICE = "bid_price";
    static final String C_IS_BUY_NOW = "is_buy_now";
    static final String C_BUY_NOW_PRICE = "buy_now_price";
    static final String C_HAS_ALLEGRO_STANDARD = "has_allegro_standard";
    static final String C_ROW_NUMBER = "row_number";
    static final String C_END_TIME = "ending_time";
    static final String C_TYPE = "type";
    static final String C_PERCENTAGE_DISCOUNT = "percentage_discount";

    public TileDatabaseHelper(Context context) {
        // Version 6 is the schema version that onUpgrade compares against when deciding whether to
        // wipe the tables.
        super(context, "tile_items.db", null, 6);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A new TileTable constant gets its table here only on a fresh install or a wiping
        // upgrade.
        for (TileTable table : TileTable.values()) {
            db.execSQL("CREATE TABLE " + table.getValue() + " (" +
                    C_ID + " TEXT," +
                    C_NAME + " TEXT," +
                    C_IMAGE_URL + " TEXT," +
                    C_IS_AUCTION + " INTEGER," +
                    C_BID_PRICE + " REAL," +
                    C_IS_BUY_NOW + " INTEGER," +
                    C_BUY_NOW_PRICE + " REAL," +
                    C_HAS_ALLEGRO_STANDARD + " INTEGER," +
                    C_ROW_NUMBER + " INTEGER," +
                    C_END_TIME + " INTEGER," +
                    C_TYPE + " TEXT," +
                    C_PERCENTAGE_DISCOUNT + " INTEGER);"
            );
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion != 6) {
            for (TileTable table : TileTable.values()) {
                db.execSQL("DROP TABLE IF EXISTS " + table.getValue());
            }

            onCreate(db);
        }
    }

}
