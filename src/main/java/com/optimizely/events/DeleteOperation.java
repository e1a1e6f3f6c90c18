/*
 * Deletes the matching rows of one table on the database thread, then reports to its PendingResult
 * whether the deleted count matched the expected rows, passing that count as the result.
 */
package com.optimizely.events;

import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import java.util.List;

final class DeleteOperation implements DbOperation {

	final EventStore store;
	final String tableName;
	final String whereClause;
	final PendingResult callback;
	final List expectedRows;
	final String[] whereArgs;

	DeleteOperation(EventStore store, String tableName, String whereClause, PendingResult callback,
					List expectedRows) {
		this(store, tableName, whereClause, null, callback, expectedRows);
	}

	DeleteOperation(EventStore store, String tableName, String whereClause, String[] whereArgs,
					PendingResult callback, List expectedRows) {
		this.whereArgs = whereArgs;
		this.store = store;
		this.tableName = tableName;
		this.whereClause = whereClause;
		this.callback = callback;
		this.expectedRows = expectedRows;
	}

	@Override
	public final void execute(@NonNull SQLiteDatabase database) {
		// Issue SQL statement.
		int result = database.delete(tableName, whereClause, whereArgs);

		// Success when no expected rows were given or the count matches, e.g. 5 expected rows but
		// 3 deleted completes with false and 3.
		callback.complete(expectedRows == null || result == expectedRows.size(), result);
	}
}
