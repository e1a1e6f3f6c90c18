package com.optimizely.events;

import android.support.annotation.Nullable;
import android.util.Pair;

import java.util.ArrayList;

final class LoadEventsCallback extends ResultCallback {

	final EventsManager manager;
	final PendingResult callback;

	LoadEventsCallback(EventsManager manager, PendingResult callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public final void onResult(boolean success, @Nullable Object result) {
		@SuppressWarnings("unchecked")
		ArrayList<Pair<Long, String>> events = (ArrayList<Pair<Long, String>>) result;

		// start a task only if none is running and events were loaded; otherwise complete without one
		if (manager.sendTask == null && success && events != null && !events.isEmpty()) {
			// at this point we have full events, start the dispatch
			manager.sendTask = new SendEventsTask(manager);
			// Events go to the manager's executor as an array of id and json pairs.
			manager.sendTask.executeOnExecutor(manager.executor, events.toArray(new Pair[events.size()]));
			callback.complete(true, manager.sendTask);
		} else {
			// Failure, no events and an existing task all complete with true and null, so success
			// alone does not mean a task started.
			callback.complete(true, null);
		}
	}

	@Override
	public final void onCancelled() {
		// Cancelling the load also cancels the result handed to the caller.
		callback.cancel(true);
	}
}
