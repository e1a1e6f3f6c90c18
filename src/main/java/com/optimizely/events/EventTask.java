/*
 * Runs one DbOperation against the handler's database, then increments the owning thread's
 * dispatch count.
 */
package com.optimizely.events;

final class EventTask implements Runnable {

	final DatabaseHandler handler;

	final DbOperation operation;

	EventTask(DatabaseHandler handler, DbOperation operation) {
		this.handler = handler;
		this.operation = operation;
	}

	@Override
	public final void run() {
		operation.execute(handler.database);
		handler.owner.dispatchCount++;
	}
}
