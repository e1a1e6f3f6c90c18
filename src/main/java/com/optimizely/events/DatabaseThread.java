package com.optimizely.events;

import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.optimizely.OptimizelyClient;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * This thread is where the {@link DatabaseHandler} is constructed and where database work runs.
 * This thread will terminate if for some reason the handler cannot be created or Looper.loop() is
 * unexpectedly terminated.
 *
 * <p/>
 * Posting to it while it is not yet initialized will not lose data: the work is queued and run
 * once the thread has started.
 *
 * <p/>
 * {@link #post} to queue up database work.
 */
public final class DatabaseThread extends Thread {

	final SQLiteOpenHelper dbHelper;

	@NonNull
	final BlockingQueue<DbOperation> pendingOperations = new LinkedBlockingQueue<>();

	@NonNull
	private final OptimizelyClient client;

	DatabaseHandler handler;

	// these volatile fields allow status queries from other threads without synchronizing
	volatile int dispatchCount = 0;
	/**
	 * Starts true. post() clears it and IdleListener sets it again once the queue drains.
	 */
	volatile boolean idle = true;

	DatabaseThread(@NonNull OptimizelyClient client, @NonNull SQLiteOpenHelper dbHelper) {
		super("OptimizelyDbThread");
		this.client = client;
		this.dbHelper = dbHelper;
	}

	@SuppressWarnings("Convert2streamapi")
	@Override
	public final void run() {
		// Startup runs while holding this thread's monitor, and the pending queue is drained under
		// the same lock that post() takes.
		synchronized (this) {
			// Looper.prepare() must come before the DatabaseHandler is built, because its Handler
			// binds to this thread's looper.
			Looper.prepare();
			// The idle handler sets idle back to true each time this thread's message queue runs
			// empty.
			Looper.myQueue().addIdleHandler(new IdleListener(this));

			// initialize the event store handler on this thread
			try {
				// Constructing the handler opens the writable database on this thread.
				handler = new DatabaseHandler(this);
			} catch (Throwable error) {
				client.logError(true, "DatabaseRunner",
						"Could not initialize background handler: %s",
						new Object[]{error.getLocalizedMessage()});
				// Returning here skips Looper.loop(), so the thread ends with handler still null.
				return;
			}

			// for any Database jobs queued before we were alive, run them now
			synchronized (pendingOperations) {
				// Operations posted before the handler existed are handed to it here in queue
				// order.
				while (!pendingOperations.isEmpty()) {
					try {
						DbOperation job = pendingOperations.take();
						if (job == null) continue;
						handler.dispatch(job);
					} catch (InterruptedException ie) {
					/*
					 * when invoked on this thread, .take() should not block.
					 * the BlockingQueue may be emptied using drainTo() on another thread
					 */
					}
				}
			}
		}

		try {
			// Looper.loop() blocks until the looper quits, so run() only returns after that or on
			// an error.
			Looper.loop();
		} catch (Throwable error) {
			client.logError(true, "DatabaseRunner", "Database Thread exited due to error: %s",
					new Object[]{error.getLocalizedMessage()});
		}
	}

	/**
	 * This method may be called immediately after construction, but operations will not run until
	 * {@link #run()} has initialized the handler. Until then they are kept in the
	 * {@link #pendingOperations queue}.
	 *
	 * @param operation a {@link DbOperation job} to run
	 * @return false if the database could not be opened or the {@link android.os.MessageQueue
	 * MessageQueue} rejects the operation
	 */
	public final boolean post(@NonNull DbOperation operation) {
		// This lock is shared with the startup drain in run(), so a post either lands in the queue
		// before the drain or sees the handler.
		synchronized (pendingOperations) {
			boolean dispatched = false;
			// make sure someone hasn't made this thread invalid while we were waiting
			if (isAlive() && handler != null) {
				// invalidate outstanding idle callbacks
				idle = false;
				// False when the database is null or the Handler refuses the message.
				dispatched = handler.dispatch(operation);
			} else if (getState() != State.TERMINATED) {
				// if the thread has not built its handler yet, save for later
				pendingOperations.add(operation);
				// Reports true even though the operation has only been queued and has not run yet.
				return true;
			}
			return dispatched;
		}
	}
}
