package pl.ixdavia.appwidget.services;

import android.app.IntentService;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import pl.ixdavia.appwidget.utils.WakefullAppWidgetReceiver;
import pl.ixdavia.cache.CacheUpdater;
import pl.ixdavia.cache.SyncType;

public class AppWidgetServerDataService extends IntentService {
    private boolean downloading;
    private int droppedStartId;

    public AppWidgetServerDataService() {
        super("AppWidgetServerDataService");
    }

    /**
     * While a download is running, further start requests are dropped instead of queued: each is
     * handed back to its receiver at once, START_NOT_STICKY keeps the system from redelivering
     * it, and its start id is kept so that the service still stops when the download ends.
     */
    @Override public int onStartCommand(final Intent intent, final int flags, final int startId) {
        if (!downloading) {
            return super.onStartCommand(intent, flags, startId);
        }
        WakefullAppWidgetReceiver.completeWakefulIntent(intent);
        droppedStartId = startId;
        return Service.START_NOT_STICKY;
    }

    public static Intent createDownloadIntent(final Context context) {
        return new Intent(context, AppWidgetServerDataService.class).setAction("pl.ixdavia.appwidget.DOWNLOAD_DATA");
    }

    @Override protected void onHandleIntent(final Intent intent) {
        final CacheUpdater cacheUpdater = new CacheUpdater(getApplicationContext());

        downloading = true;

        boolean refreshAllDataResult = false;
        // refresh() is evaluated before the flag in the condition, so every sync type is refreshed
        // even after an earlier one succeeded.
        for (final SyncType syncType : SyncType.values()) {
            if (cacheUpdater.refresh(syncType) || refreshAllDataResult) {
                refreshAllDataResult = true;
            }
        }

        // Widgets are asked to redraw only when at least one sync type reported a refresh.
        if (refreshAllDataResult) {
            sendBroadcast(new Intent("pl.ixdavia.appwidget.REFRESH_VIEW"));
        }

        // Hands the intent back to the receiver that started this work, then clears the flag so
        // new downloads are accepted again; a start dropped meanwhile stops the service here.
        WakefullAppWidgetReceiver.completeWakefulIntent(intent);
        downloading = false;
        stopSelf(droppedStartId);
    }
}
