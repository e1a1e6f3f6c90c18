/*
 * Reads and writes barcode query rows through the helper's database. open() must run before any
 * find, insert, update or deleteAll, since they all use the database field it sets. close() closes
 * the helper. Every written row goes through createValues, which stamps the current time as text
 * in the date column. findAll orders rows by that text.
 */
package pl.ixdavia.common.barcodedb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import java.sql.Timestamp;

public final class BarcodeQueryStore {

  private final Context context;
  /**
   * Null until open() assigns it.
   */
  private SQLiteDatabase database;
  private BarcodeQueriesOpenHelper dbHelper;

  public BarcodeQueryStore(Context c) {
    context = c;
    dbHelper = new BarcodeQueriesOpenHelper(context);
  }

  public void close() {
    dbHelper.close();
  }

  /**
   * Removes every row and returns true only if at least one row was deleted.
   */
  public boolean deleteAll() {
    int result = database.delete(BarcodeQueriesOpenHelper.TABLE_NAME, null, null);
    return result > 0;
  }

  /**
   * The caller owns the returned cursor and must close it, as saveQuery does.
   */
  public Cursor findByBarcode(String barcode) {

    // A null barcode leaves the parameter unbound, so it compares as NULL
    Cursor mCursor =
        database.query(BarcodeQueriesOpenHelper.TABLE_NAME, new String[] {
            BarcodeQueriesOpenHelper.QUERY, BarcodeQueriesOpenHelper.BARCODE, BarcodeQueriesOpenHelper.DATE
        }, BarcodeQueriesOpenHelper.BARCODE + " = ?", barcode == null ? null : new String[] {barcode},
            null, null, null, null);

    return mCursor;
  }

  /**
   * The value is escaped and quoted into the WHERE text rather than bound. String.valueOf turns a
   * null query into the text "null". Only the query column comes back.
   */
  public Cursor findByQuery(String query) {
    SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
    qb.appendWhere(BarcodeQueriesOpenHelper.QUERY + " = ");
    qb.appendWhereEscapeString(String.valueOf(query));
    qb.setTables(BarcodeQueriesOpenHelper.TABLE_NAME);
    Cursor mCursor = qb.query(database, new String[] {BarcodeQueriesOpenHelper.QUERY}, null, null, null, null, null);

    return mCursor;
  }

  public Cursor findAll() {

    // Dates are Timestamp strings with a fixed-width date and time first, so text order DESC lists
    // the newest rows first.
    Cursor mCursor = database.query(BarcodeQueriesOpenHelper.TABLE_NAME, new String[] {
        BarcodeQueriesOpenHelper.QUERY, BarcodeQueriesOpenHelper.BARCODE, BarcodeQueriesOpenHelper.DATE
    }, null, null, null, null, BarcodeQueriesOpenHelper.DATE + " DESC");

    return mCursor;
  }

  /**
   * Returns the new row id, or -1 if SQLite rejects the insert.
   */
  public long insert(String barcode, String query) {
    ContentValues values = createValues(barcode, query);
    return database.insert(BarcodeQueriesOpenHelper.TABLE_NAME, null, values);
  }

  /**
   * The first call may create or upgrade the schema through the helper. Returns this so calls can
   * be chained.
   */
  public BarcodeQueryStore open() {
    database = dbHelper.getWritableDatabase();
    return this;
  }

  public boolean update(String barcode, String query) {
    ContentValues values = createValues(barcode, query);

    // Overwrites query and date on every row with this barcode and returns true if any row
    // changed.
    int result = database.update(BarcodeQueriesOpenHelper.TABLE_NAME, values, BarcodeQueriesOpenHelper.BARCODE + "=?",
        barcode == null ? null : new String[] {barcode});
    return result > 0;
  }

  private static ContentValues createValues(String barcode, String query) {
    Timestamp ts = new Timestamp(System.currentTimeMillis());

    ContentValues values = new ContentValues();
    values.put(BarcodeQueriesOpenHelper.QUERY, query);
    values.put(BarcodeQueriesOpenHelper.DATE, ts.toString());
    values.put(BarcodeQueriesOpenHelper.BARCODE, barcode);

    return values;
  }
}
