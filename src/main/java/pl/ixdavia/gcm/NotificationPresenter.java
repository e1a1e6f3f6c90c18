/*
 * Posts a system notification for a push message, but only when a registration id is stored and
 * the user is logged in. Each message is added to NotificationStore, and all stored messages of
 * the same type are read back to choose the layout. One message gives its own title, expanded text
 * and createIntent(). Two or more give the type's resource title, one inbox line per message, a
 * count and createStackIntent(). The type is used as the notification id and the request code, so
 * a new message replaces the earlier notification of that type.
 */
package pl.ixdavia.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import cz.aukro.R;

import java.util.List;

import pl.ixdavia.auth.AccountManager;
import pl.ixdavia.gcm.notification.BaseNotification;

public class NotificationPresenter {

    private static final String TAG = NotificationPresenter.class.getSimpleName();

    private Context context;

    public NotificationPresenter(final Context pContext) {
        context = pContext;
    }

    public final void show(final BaseNotification pNotification) {
        final GcmRegistrar registrar = new GcmRegistrar(context);
        final AccountManager settings = new AccountManager(context);

        if (registrar.isRegistered() && settings.isLoggedIn()) {
            // Added before the lookup so the new message counts toward the stack; with one earlier
            // message of the same type the list has size 2 and the grouped layout is used.
            NotificationStore.add(pNotification);

            final List<BaseNotification> notifications = NotificationStore.findById(pNotification.getType());
            // The light colour is ARGB, blinking 1000 ms on and 1500 ms off.
            final NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context)
                            .setAutoCancel(true)
                            .setLights(0xFFFF5B02, 1000, 1500)
                            .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                            .setTicker(pNotification.getTitle())
                            .setContentTitle(notifications.size() < 2 ?
                                    pNotification.getTitle() :
                                    context.getString(pNotification.getTitleResId()));

            builder.setSmallIcon(R.drawable.notification_icon)
                    .setPriority(pNotification.getPriority());

            builder.setContentText(pNotification.getMessage());

            final NotificationCompat.Style style;
            // Messages come back in the order they were added, so inbox lines run from oldest to
            // newest.
            if (notifications.size() < 2) {
                style = new NotificationCompat.BigTextStyle()
                        .bigText(pNotification.getMessage());
            } else {
                final NotificationCompat.InboxStyle inbox = new NotificationCompat.InboxStyle();
                for (final BaseNotification notification : notifications) {
                    inbox.addLine(notification.getMessage());
                }

                style = inbox;
            }
            builder.setStyle(style);

            // A tap goes through the receiver instead of opening the screen directly, so the
            // stored messages of this type are removed before the wrapped intent starts.
            final Intent intent = new Intent(context, NotificationsBroadcastReceiver.class);
            intent.putExtra("notificationId", pNotification.getType());
            intent.setAction("runNotification");
            if (notifications.size() < 2) {
                intent.putExtra("intent", pNotification.createIntent(context));
            } else {
                intent.putExtra("intent", pNotification.createStackIntent(context));
            }
            // The type is the request code, so each type's pending intent keeps its own extras.
            builder.setContentIntent(PendingIntent
                    .getBroadcast(context, pNotification.getType(), intent, PendingIntent.FLAG_UPDATE_CURRENT));

            // Same request code as the content intent, but the different action makes it a
            // separate pending intent, so neither overwrites the other's extras.
            final Intent deleteIntent = new Intent(context, NotificationsBroadcastReceiver.class);
            deleteIntent.setAction("clearNotifications");
            deleteIntent.putExtra("notificationId", pNotification.getType());
            builder.setDeleteIntent(PendingIntent
                    .getBroadcast(context, pNotification.getType(), deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT));

            // The count is set only for stacks, matching the grouped title and inbox layout.
            if (notifications.size() > 1) {
                builder.setNumber(notifications.size());
            }

            // Posting with the type as id replaces any shown notification of that type instead of
            // adding another.
            final Notification platformNotification = builder.build();

            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .notify(pNotification.getType(), platformNotification);
        }
    }
}
