/*
 * Reads the image search history from its own SQLite database: the helper creates the history
 * table when the database is first opened, and queryAll sorts the rows by time, newest first. The
 * helper keeps the opened database until close is called.
 */
package pl.ixdavia.common.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The image search history, one row per search, newest first.
 */
public final class SearchHistoryDao {

    private static final String DATABASE = "search_history.db";
    private static final String TABLE = "history";

    private final Helper helper;

    public SearchHistoryDao(final Context context) {
        // The application context keeps the helper from holding on to a screen.
        helper = new Helper(context.getApplicationContext());
    }

    /** All searches: column 0 is the row id, then the query and its time. */
    public Cursor queryAll() {
        return helper.getReadableDatabase().query(TABLE, new String[]{"_id", "query", "time"},
                null, null, null, null, "time DESC");
    }

    public void close() {
        helper.close();
    }

    private static final class Helper extends SQLiteOpenHelper {

        Helper(final Context context) {
            super(context, DATABASE, null, 1);
        }

        @Override
        public void onCreate(final SQLiteDatabase db) {
            // AUTOINCREMENT keeps _id values from being reused after rows are deleted; cursor
            // adapters need a column named _id.
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, query TEXT, time INTEGER)");
        }

        @Override
        public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        }
    }
}
