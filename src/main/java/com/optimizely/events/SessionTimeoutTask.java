/*
 * Ends the manager's session; EventsManager posts it delayed by the session timeout.
 */
package com.optimizely.events;

final class SessionTimeoutTask implements Runnable {

	final EventsManager manager;

	SessionTimeoutTask(EventsManager manager) {this.manager = manager;}

	@Override
	public final void run() {
		manager.endSession();
	}
}
