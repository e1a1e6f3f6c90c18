package com.optimizely.events;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.support.annotation.NonNull;

// runs database operations on the looper of the DatabaseThread that creates it
final class DatabaseHandler {


	final DatabaseThread owner;

	final SQLiteDatabase database;

	@NonNull
	private final Handler mHandler;

	public DatabaseHandler(DatabaseThread th) {
		this.owner = th;
		this.database = owner.dbHelper.getWritableDatabase();
		// The no-argument Handler binds to the calling thread's looper, so this must be built on
		// DatabaseThread after Looper.prepare().
		this.mHandler = new Handler();
	}

	public final boolean dispatch(@NonNull DbOperation job) {
		// False if the database failed to open or the looper no longer accepts messages.
		return database != null && mHandler.post(new EventTask(this, job));
	}
}
