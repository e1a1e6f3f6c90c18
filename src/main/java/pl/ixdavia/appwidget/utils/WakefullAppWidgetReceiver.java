/*
 * Reacts to broadcasts whose action is the push-message action. When the intent also carries a
 * serialized notification under its key, it starts the server-data download service through
 * startWakefulService, which holds a wake lock while that service starts. Intents with a null
 * action, another action or no notification extra do nothing.
 */
package pl.ixdavia.appwidget.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import pl.ixdavia.appwidget.services.AppWidgetServerDataService;
import pl.ixdavia.gcm.GcmMessageDispatcher;
import pl.ixdavia.gcm.notification.BaseNotification;

public class WakefullAppWidgetReceiver extends WakefulBroadcastReceiver {
    static final String TAG = WakefullAppWidgetReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        if (action != null) {
            /**
             * We got new message from GCM. Update data and UI.
             */
            if ("pl.ixdavia.gcm.GcmMessageHandler.ACTION_GCM_MESSAGE".equals(action)) {
                GcmMessageDispatcher dispatcher = new GcmMessageDispatcher(context);
                BaseNotification notification = (BaseNotification) intent.getSerializableExtra("pl.ixdavia.gcm.GcmMessageHandler.KEY_GCM_MESSAGE");
                if (notification != null) {
                    startWakefulService(context, AppWidgetServerDataService.createDownloadIntent(context));
                }
            }
        }
    }
}
