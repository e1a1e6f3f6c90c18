/*
 * Turns incoming GCM intents into shown notifications. Intents with non-empty extras and the
 * message type gcm have their action extra mapped to a PushTopic, which builds a notification from
 * the extras. The notification is first shown through NotificationPresenter and then broadcast
 * in-app through GcmMessageDispatcher. An unrecognised action or a null notification is caught and
 * dropped. The wakeful intent is completed at the end.
 */
package pl.ixdavia.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import pl.ixdavia.gcm.notification.BaseNotification;

public class GcmIntentService extends IntentService {

    private static final String TAG = GcmIntentService.class.getSimpleName();

    private NotificationPresenter notifier;

    private GoogleCloudMessaging gcmClient;

    private PlayServicesHelper helper;

    private GcmMessageDispatcher dispatcher;

    public GcmIntentService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();


        Context context = getApplicationContext();
        NotificationPresenter notifier = new NotificationPresenter(context);
        GoogleCloudMessaging gcmClient = GoogleCloudMessaging.getInstance(context);
        PlayServicesHelper helper = new PlayServicesHelper();
        GcmMessageDispatcher dispatcher = new GcmMessageDispatcher(context);
        this.notifier = notifier;
        this.gcmClient = gcmClient;
        this.helper = helper;
        this.dispatcher = dispatcher;
    }

    @Override
    protected void onHandleIntent(Intent pIntent) {
        final Bundle extras = pIntent.getExtras();
        final String messageType = gcmClient.getMessageType(pIntent);
        // Intents without extras, or with any type other than gcm, are not parsed but still reach
        // the completion call below.
        if (extras != null && !extras.isEmpty()) {
            if ("gcm".equals(messageType)) {
                try {
                    final String action = extras.getString("action");
                    final pl.ixdavia.gcm.notification.PushTopic topic = pl.ixdavia.gcm.notification
                            .PushTopic.fromValue(action);
                    final BaseNotification notification = topic.createNotification(extras);
                    // A null notification is turned into UnknownActionException, so it takes the
                    // same silent path as an action no topic recognises.
                    if (notification != null) {
                        notifier.show(notification);
                        dispatcher.dispatch(notification);
                    } else {
                        throw new UnknownActionException(action);
                    }
                } catch (UnknownActionException e) {
                    // the message is read but not logged
                    e.getMessage();
                }
            }
        }

        // Reached after every intent that does not throw, including skipped ones, so each wakeful
        // start is completed.
        GcmBroadcastReceiver.completeWakefulIntent(pIntent);
    }
}
