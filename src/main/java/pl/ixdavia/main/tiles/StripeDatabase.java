package pl.ixdavia.main.tiles;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The main screen's stripes: one row per stripe with its position, whether it is shown, its type
 * and its value. Each call opens the database when it is not open yet.
 */
public final class StripeDatabase extends SQLiteOpenHelper {

    static final String TABLE = "stripes";
    static final String C_POSITION = "position";
    static final String C_ENABLED = "enabled";
    static final String C_TYPE_ID = "type_id";
    static final String C_VALUE_ID = "value_id";

    public StripeDatabase(Context context) {
        super(context, "stripes.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + C_POSITION
                + " INTEGER, " + C_ENABLED + " INTEGER, " + C_TYPE_ID + " INTEGER, " + C_VALUE_ID + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public StripeDatabase open() {
        getWritableDatabase();
        return this;
    }

    /** Rows in position order; columns position, enabled, type_id, value_id. */
    public Cursor queryStripes() {
        return getWritableDatabase().query(TABLE, new String[]{C_POSITION, C_ENABLED, C_TYPE_ID, C_VALUE_ID},
                null, null, null, null, C_POSITION + " ASC, _id ASC");
    }

    /** Adds a shown stripe. */
    public long insertStripe(int position, int typeId, int valueId) {
        return insert(position, 1, typeId, valueId);
    }

    /** Writes the stripe of the tile with the given id at the given position. */
    public long saveStripe(int position, int enabled, int tileId) {
        return insert(position, enabled, Tile.typeOf(tileId), Tile.valueOf(tileId));
    }

    public void clearStripes() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    private long insert(int position, int enabled, int typeId, int valueId) {
        ContentValues values = new ContentValues();
        values.put(C_POSITION, position);
        values.put(C_ENABLED, enabled);
        values.put(C_TYPE_ID, typeId);
        values.put(C_VALUE_ID, valueId);
        return getWritableDatabase().insert(TABLE, null, values);
    }
}
