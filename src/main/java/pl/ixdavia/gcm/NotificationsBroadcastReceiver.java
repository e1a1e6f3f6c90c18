/*
 * Receives the tap and dismiss broadcasts attached to each notification. Both forget the stored
 * messages of that notification's type. A tap then starts the intent carried in the intent extra,
 * but only if it resolves to an activity in this app's own package.
 */
package pl.ixdavia.gcm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class NotificationsBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("clearNotifications".equals(intent.getAction())) {
            // A missing id falls back to 0, which removes only messages whose type is 0.
            NotificationStore.removeById(intent.getIntExtra("notificationId", 0));
        } else if ("runNotification".equals(intent.getAction())) {
            NotificationStore.removeById(intent.getIntExtra("notificationId", 0));
            final Intent runNotificationIntent = (Intent) intent.getParcelableExtra("intent");
            if (runNotificationIntent == null) {
                return;
            }
            final ComponentName target = runNotificationIntent.resolveActivity(context.getPackageManager());
            // An intent that resolves to no activity, or to another package, is dropped. Setting
            // the component afterwards keeps the start on the target that was checked.
            if (target == null || !context.getPackageName().equals(target.getPackageName())) {
                return;
            }
            runNotificationIntent.setComponent(target);
            // Starting an activity from a receiver's context needs a new task.
            runNotificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(runNotificationIntent);
        }
    }
}
