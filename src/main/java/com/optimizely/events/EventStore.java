/*
 * Queues event JSON in a per-table SQLite database, then reads it back or deletes it, doing the
 * database work off the caller's thread. Each public call wraps its request in an operation posted
 * to the DatabaseThread that the constructor starts. The call returns a PendingResult at once, and
 * if posting fails that result completes as a failure immediately. addEvent, getEvents and
 * clearEvents only forward to storeEvent, loadEvents and deleteEvents.
 */
package com.optimizely.events;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.optimizely.OptimizelyClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Events waiting to be sent, as JSON rows of one SQLite table. All database work runs on a
 * {@link DatabaseThread}; each call answers with a {@link PendingResult}.
 */
public final class EventStore {

    @NonNull
    private final String tableName;

    @NonNull
    private final DatabaseThread thread;

    public EventStore(@NonNull OptimizelyClient client, @NonNull final String tableName) {
        this.tableName = tableName;
        // The file name comes from the table name, so "events" opens optimizely_events.db. Each
        // store therefore keeps its own database file, at schema version 1.
        SQLiteOpenHelper helper = new SQLiteOpenHelper(client.getContext(),
                "optimizely_" + tableName + ".db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + tableName
                        + " (id INTEGER PRIMARY KEY AUTOINCREMENT, json TEXT, timestamp INTEGER)");
            }

            // Nothing migrates, since only version 1 exists.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Started here so that operations can be posted as soon as the constructor returns.
        thread = new DatabaseThread(client, helper);
        thread.start();
    }

    /**
     * Stores one event; the result carries the new row id.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public PendingResult<Long> storeEvent(@Nullable String json) {
        if (json == null) {
            // Null JSON returns the shared failure result without touching the database.
            return PendingResult.FAILURE;
        }
        PendingResult<Long> result = new PendingResult<>();
        if (!thread.post(new InsertOperation(this, json, tableName, result))) {
            result.complete(false, null);
        }
        return result;
    }

    @NonNull
    public PendingResult<Long> addEvent(@Nullable String json) {
        return storeEvent(json);
    }

    /**
     * All stored events as (row id, JSON) pairs.
     */
    @NonNull
    public PendingResult<ArrayList<Pair<Long, String>>> loadEvents() {
        PendingResult<ArrayList<Pair<Long, String>>> result = new PendingResult<>();
        if (!thread.post(new QueryOperation(this, tableName, result))) {
            result.complete(false, null);
        }
        return result;
    }

    @NonNull
    public PendingResult<ArrayList<Pair<Long, String>>> getEvents() {
        return loadEvents();
    }

    /**
     * Deletes the events with the given row ids; succeeds when all of them were deleted.
     */
    @NonNull
    public PendingResult<Integer> deleteEvents(@NonNull List<Long> ids) {
        PendingResult<Integer> result = new PendingResult<>();
        // An empty id list succeeds with zero deletions and posts nothing, which also avoids
        // building the invalid "id IN ()".
        if (ids.isEmpty()) {
            result.complete(true, 0);
            return result;
        }
        StringBuilder where = new StringBuilder("id IN (");
        String[] args = new String[ids.size()];
        // Adds one placeholder per id and binds the ids as arguments. For example, ids [4, 7] give
        // "id IN (?,?)" with args {"4", "7"}.
        for (int i = 0; i < ids.size(); i++) {
            where.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(ids.get(i));
        }
        where.append(')');
        if (!thread.post(new DeleteOperation(this, tableName, where.toString(), args, result, ids))) {
            result.complete(false, null);
        }
        return result;
    }

    @NonNull
    public PendingResult<Integer> clearEvents(@NonNull List<Long> ids) {
        return deleteEvents(ids);
    }
}
