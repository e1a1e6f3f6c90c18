package com.optimizely.events;

import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.optimizely.support.AsyncExecutor;

import java.util.ArrayList;

final class FlushCallback extends ResultCallback {

	final EventsManager manager;

	FlushCallback(EventsManager eventsManager) {
		manager = eventsManager;
	}

	@Override
	public final void onResult(boolean success, @Nullable Object result) {
		@SuppressWarnings("unchecked")
		ArrayList<Pair<Long, String>> events = (ArrayList<Pair<Long, String>>) result;

		// failed or nothing to send
		if (!success || events == null || events.size() == 0) return;

		// send only when the attempt count is a power of two other than one
		boolean batchTime = manager.batchCount != 1
				&& (manager.batchCount & manager.batchCount - 1) == 0;

		// at this point we have full events, start the dispatch
		if (batchTime && (manager.sendTask == null
				|| manager.sendTask.getStatus() == AsyncTask.Status.FINISHED)) {
			manager.sendTask = new SendEventsTask(manager);
			// This uses the shared AsyncExecutor, not the manager's executor.
			manager.sendTask.executeOnExecutor(AsyncExecutor.getExecutor(), events.toArray(new Pair[events.size()]));
		}

		// prevent overflow
		manager.batchCount = Math.min(manager.batchCount + 1, 64);
	}
}
