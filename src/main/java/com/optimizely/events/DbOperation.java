package com.optimizely.events;

import android.database.sqlite.SQLiteDatabase;

/**
 * A unit of database work, executed on the {@link DatabaseThread} through its
 * {@link DatabaseHandler}.
 */
interface DbOperation {
	/**
	 * Called on DatabaseThread with the writable database its handler opened.
	 */
	void execute(SQLiteDatabase database);
}
