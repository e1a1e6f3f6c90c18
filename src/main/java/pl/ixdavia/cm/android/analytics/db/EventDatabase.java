package pl.ixdavia.cm.android.analytics.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pl.ixdavia.cm.android.analytics.AnalyticsLogger;
import pl.ixdavia.cm.android.analytics.model.Event;

/**
 * Implementation for the SQL database {@code android.database.sqlite.SQLiteOpenHelper}
 * class in which there is just one table that will be holding the json representations
 * of the events along with their account ids.
 */
public final class EventDatabase extends SQLiteOpenHelper {

    /**
     * Name of the database file
     */
    private static final String DB_NAME = "EventDB";

    /**
     * Version of the database schema, checked by {@link #onUpgrade}.
     */
    private static final int DB_VERSION = 2;

    /**
     * Events table name
     */
    public static final String TABLE_NAME = "Events";

    /**
     * Event id column name
     */
    public static final String EVENT_ID = "Id";

    /**
     * Content column name, storing json representation of the event.
     */
    public static final String CONTENT = "Content";

    /**
     * Account id column name, account id of the application, to which the event belongs
     */
    public static final String ACCOUNT_ID = "AccountId";

    /**
     * The GSON used for saving event in the column
     */
    private Gson gson = new Gson();

    /**
     * Database connection, opened once for this helper.
     */
    private SQLiteDatabase database;

    /**
     * The constructor only takes the context as its parameter.
     *
     * @param context passed along to the super
     * @throws java.lang.NullPointerException if {@code context} is {@code null}
     */
    public EventDatabase(@NonNull final Context context) {
        // Opening the writable database here runs onCreate or onUpgrade during construction.
        // Construction can therefore do disk I/O or throw SQLiteException, and every instance
        // holds an open connection until close().
        super(Preconditions.checkNotNull(context), DB_NAME, null, DB_VERSION);
        this.database = getWritableDatabase();
    }

    /**
     * Creates the table and its index.
     * Allows duplicate values for the column {@code #CONTENT}.
     *
     * @param db helper's database instance
     */
    @Override
    public void onCreate(@NonNull final SQLiteDatabase db) {
        // AUTOINCREMENT never reuses ids, even after deletes, so newer events always sort after
        // older ones in selectEvents. Content and AccountId are not declared NOT NULL.
        final String tableScript = String.format("CREATE TABLE IF NOT EXISTS %s ( %s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT , %s TEXT)",
                TABLE_NAME, EVENT_ID, CONTENT, ACCOUNT_ID);

        // The index name is fixed and has no IF NOT EXISTS. This works because onCreate runs only
        // on a fresh database or after onUpgrade has dropped the table, and its indexes with it.
        final String indexScript = String.format("CREATE INDEX %s ON %s (%s)",
                "idx", TABLE_NAME, EVENT_ID);

        db.execSQL(tableScript);
        db.execSQL(indexScript);
    }

    /**
     * Deletes the table and creates a new one from scratch following the schematic provided by {@link #onCreate}
     *
     * @param db instance
     * @param oldVersion parameter ignored
     * @param newVersion parameter ignored
     */
    @Override
    public void onUpgrade(@NonNull final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Any version change drops every stored event, including events not yet sent.
        final String deleteTableScript = String.format("DROP TABLE IF EXISTS %s", TABLE_NAME);
        db.execSQL(deleteTableScript);

        onCreate(db);
    }

    /**
     * Inserts the new row holding the json representation of the given {@link pl.ixdavia.cm.android.analytics.model.Event}
     *
     * @param event provided as the parameter
     * @param accountId current plugin instance's account id
     * @throws java.lang.NullPointerException if either of the arguments is {@code null}
     * @return inserted event identifier
     */
    public long insertEvent(@NonNull final Event event, @NonNull final String accountId) {
        Preconditions.checkNotNull(event);
        Preconditions.checkNotNull(accountId);

        AnalyticsLogger.logDebug("insertEvent: "+event.toString());
        final ContentValues contentValues = new ContentValues();
        contentValues.put(CONTENT, gson.toJson(event));
        contentValues.put(ACCOUNT_ID, accountId);
        // SQLiteDatabase.insert returns -1 on failure instead of throwing.
        return database.insert(TABLE_NAME, null, contentValues);
    }

    /**
     * Counts how many rows are currently in the table.
     *
     * @return number of events stored in the database
     */
    public long countEvents() {
        // The count covers events of all accounts together.
        final String queryString = String.format("SELECT COUNT(*) FROM %s", TABLE_NAME);
        final SQLiteStatement statement = database.compileStatement(queryString);
        try {
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    /**
     * Reads at most {@code eventsQty} rows ordered by id.
     * All items are pulled from the cursor and mapped into EventRow objects.
     *
     * @param eventsQty how many of events is to be pulled
     * @return list of {@link pl.ixdavia.cm.android.analytics.db.EventRow}s
     */
    @NonNull
    public List<EventRow> selectEvents(final long eventsQty) {

        // Ascending ids give the oldest events first. SQLite treats a negative LIMIT as no limit,
        // and a limit of 0 returns no rows.
        final String selectQuery = String.format("SELECT * FROM %s order by %s ASC limit %s", TABLE_NAME, EVENT_ID, Long.toString(eventsQty));

        final Cursor rowCursor = database.rawQuery(selectQuery, null);
        // On an empty result isAfterLast is already true, so the loop body never runs.
        rowCursor.moveToFirst();

        final List<EventRow> rows = new ArrayList<EventRow>();

        while (!rowCursor.isAfterLast()) {
            final Integer id = Integer.valueOf(readColumn(rowCursor, EVENT_ID));
            final String contentJson = readColumn(rowCursor, CONTENT);
            // insertEvent always stores both columns. A row holding NULL in either column would
            // make the EventRow constructor throw.
            final String accountId = readColumn(rowCursor, ACCOUNT_ID);

            final EventRow row = new EventRow(id, contentJson, accountId);
            rows.add(row);

            rowCursor.moveToNext();
        }
        rowCursor.close();

        return rows;
    }

    /**
     * Delete all events by id's.
     *
     * @param successfullySentIds identifiers that are supposed to be deleted.
     */
    public void deleteEvents(@NonNull final List<Integer> successfullySentIds) {
        // With no ids, no statement is run.
        if (!successfullySentIds.isEmpty()) {
            // The ids are Integers, so the joined list holds only digits, commas and spaces. For
            // example, [3, 7, 9] gives "DELETE FROM Events WHERE Id IN (3, 7, 9)".
            final String deleteQuery = String.format("DELETE FROM %s WHERE %s IN (%s)", TABLE_NAME, EVENT_ID, StringUtils.join(successfullySentIds, ", "));
            database.execSQL(deleteQuery);
        }
    }

    /**
     * Returns the contents of the {@code '#columnName'} column in the {@code #cursor} given row.
     *
     * @param cursor pointing at the specified row
     * @param columnName name of the column to read
     * @return string representation of the column value
     */
    private static String readColumn(final Cursor cursor, final String columnName) {
        // getColumnIndex returns -1 for an unknown column name, and getString then throws.
        return cursor.getString(cursor.getColumnIndex(columnName));
    }

    /**
     * Stops the database connection.
     */
    @Override
    public void close() {
        // This closes the connection opened in the constructor, so the instance cannot run queries
        // afterwards.
        database.close();
    }

}
