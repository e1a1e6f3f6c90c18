package com.optimizely.events;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

final class InsertOperation implements DbOperation {

	final EventStore store;

	final String json;
	final String tableName;
	final PendingResult callback;

	InsertOperation(EventStore store, String json, String tableName, PendingResult callback) {
		this.store = store;
		this.json = json;
		this.tableName = tableName;
		this.callback = callback;
	}

	@Override
	public final void execute(@NonNull SQLiteDatabase database) {
		// Create a new map of values, where column names are the keys
		ContentValues values = new ContentValues();
		values.put("json", json);
		// The timestamp is stored in milliseconds since the epoch.
		values.put("timestamp", System.currentTimeMillis());

		// Insert the new row, returning the row ID of the new row or -1 on error
		long result = database.insert(tableName, null, values);

		// Success means insert did not return -1, and the new row id is passed as the result.
		callback.complete(result != -1, result);
	}
}
