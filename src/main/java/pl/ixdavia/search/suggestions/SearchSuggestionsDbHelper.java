/*
 * Creates and migrates the SQLite database that holds the searchSuggestions table, at schema
 * version 2.
 */
package pl.ixdavia.search.suggestions;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class SearchSuggestionsDbHelper extends SQLiteOpenHelper {
    public SearchSuggestionsDbHelper(Context context) {
        super(context, "search_suggestions.db", null, 2);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("create table searchSuggestions (_id integer primary key autoincrement,query varchar, date current_timestamp, category_id varchar DEFAULT '0', category_name varchar DEFAULT '' );");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the step from 1 to 2 keeps existing rows, by adding the two category columns with
        // the same defaults that onCreate uses. Any other version change drops the table and
        // rebuilds it empty.
        if (oldVersion == 1 && newVersion == 2) {
            db.execSQL("ALTER TABLE  searchSuggestions ADD COLUMN category_id varchar DEFAULT '0' ");
            db.execSQL("ALTER TABLE  searchSuggestions ADD COLUMN category_name varchar varchar DEFAULT '' ");
        } else {
            db.execSQL("DROP TABLE IF EXISTS searchSuggestions");
            onCreate(db);
        }
    }
}
