/*
 * SQLite helper for a single table of remembered barcode lookups, with an autoincrement id, the
 * query text, the barcode and a date column. The table is built on first open. On upgrade it is
 * dropped and rebuilt, which discards its rows.
 */
package pl.ixdavia.common.barcodedb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class BarcodeQueriesOpenHelper extends SQLiteOpenHelper {

  private static final int DATABASE_VERSION = 2;
  static final String TABLE_NAME = "BarcodeQueries";

  static final String ROWID = "_id";
  static final String QUERY = "query";
  static final String BARCODE = "barcode";
  static final String DATE = "date";

  private static final String DATABASE_NAME = "barcode_queries.db";

  private static final String DATABASE_TABLE_CREATE =
      "create table " + TABLE_NAME + " (" + ROWID + " integer primary key autoincrement," + QUERY + " varchar," + BARCODE + " long," + DATE + " current_timestamp);";

  public BarcodeQueriesOpenHelper(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL(DATABASE_TABLE_CREATE);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Only an upgrade from version 2 keeps the table. Any other old version is wiped, for example
    // 1 to 2.
    if (oldVersion != 2) {
      db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
      onCreate(db);
    }
  }

}
