package pl.ixdavia.search.suggestions;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The search history: one row per phrase and category, with the time it was last searched.
 */
public final class SuggestionsDao {

    private static final String TABLE = "searchSuggestions";

    private final SearchSuggestionsDbHelper helper;
    private SQLiteDatabase database;

    public SuggestionsDao(Context context) {
        helper = new SearchSuggestionsDbHelper(context);
    }

    /**
     * Opens the database, creating or upgrading the table as needed.
     */
    public void ensureTable() {
        database = helper.getWritableDatabase();
    }

    /**
     * Every row, most recent first.
     */
    public Cursor getAll() {
        return database.query(TABLE, new String[]{"_id", "query", "date", "category_id", "category_name"},
                null, null, null, null, "date DESC");
    }

    public void insert(String query, String categoryId, String categoryName) {
        ContentValues values = row(query, categoryId, categoryName);
        database.insert(TABLE, null, values);
    }

    /**
     * Marks the phrase in that category as searched now.
     */
    public void update(String query, String categoryId, String categoryName) {
        database.update(TABLE, row(query, categoryId, categoryName), "query = ? AND category_id = ?",
                new String[]{query, categoryId});
    }

    /**
     * Opens the database for the factory reset; the same as ensureTable.
     */
    public void open() {
        ensureTable();
    }

    /**
     * Deletes every recent search; true when there was something to delete.
     */
    public boolean deleteAll() {
        return database.delete(TABLE, null, null) > 0;
    }

    public void close() {
        helper.close();
    }

    private static ContentValues row(String query, String categoryId, String categoryName) {
        ContentValues values = new ContentValues();
        values.put("query", query);
        values.put("date", System.currentTimeMillis());
        values.put("category_id", categoryId);
        values.put("category_name", categoryName);
        return values;
    }
}
