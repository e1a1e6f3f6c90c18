/*
 * Runs one blocking CacheUpdater refresh for the given sync request on its own thread, using the
 * application context rather than the caller's context.
 */
package pl.ixdavia.cache;

import android.content.Context;

final class CacheUpdateThread extends Thread {
    final Context appContext;
    final SyncType request;

    CacheUpdateThread(final Context context, final SyncType syncType) {
        this.appContext = context;
        this.request = syncType;
    }

    @Override
    public final void run() {
        new CacheUpdater(appContext.getApplicationContext()).refresh(request);
    }
}
