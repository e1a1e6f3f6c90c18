package com.optimizely.events;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.util.Pair;

import java.util.ArrayList;

final class QueryOperation implements DbOperation {

	final EventStore store;

	final String tableName;
	final PendingResult callback;

	QueryOperation(EventStore store, String tableName, PendingResult callback) {
		this.store = store;
		this.tableName = tableName;
		this.callback = callback;
	}

	@Override
	public final void execute(@NonNull SQLiteDatabase database) {
		// With no rows or a null cursor this stays empty, and the callback still reports success.
		ArrayList<Pair<Long, String>> results = new ArrayList<>();
		// this cursor iterates over the resulting database query
		Cursor cursor = database.query(
				tableName,  // The table to query
				null,       // The array of columns to return (pass null to get all)
				null,       // The columns for the WHERE clause
				null,       // The values for the WHERE clause
				null,       // don't group the rows
				null,       // don't filter by row groups
				null        // The sort order
		);

		// iterate over all results, copying them into an array and closing the cursor
		while (cursor != null && cursor.moveToNext()) {
			// Each result pairs the row's id with its stored json. Rows come back in no specified
			// order, since no sort is given.
			long id = cursor.getLong(cursor.getColumnIndex("id"));
			String json = cursor.getString(cursor.getColumnIndex("json"));
			results.add(new Pair<>(id, json));
		}

		// The cursor is closed only after every row has been copied into results.
		if (cursor != null) cursor.close();

		// The query always reports success to the callback.
		callback.complete(true, results);
	}
}
