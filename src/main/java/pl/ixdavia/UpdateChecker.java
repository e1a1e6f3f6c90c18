/*
 * Asks the server for the update status of this app version and SDK level, either through
 * checkIfDue, at most about once a day, or directly through run. The reply goes to
 * UpdateCheckCallback, which reads the package-private listener and updatePrefs and calls
 * showUpdateNotification; cancelNotification removes that notification.
 */
package pl.ixdavia;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import cz.aukro.R;

import pl.ixdavia.android.common.base.AndroidVersion;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.android.common.base.AppInfo;
import pl.ixdavia.api.input.UpdatesStatusInput;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.method.UpdatesStatusMethod;
import pl.ixdavia.util.ActivityUtils;

public final class UpdateChecker implements Runnable {
    final Context context;
    final UpdateStatusListener listener;
    UpdateInfoPreferences updatePrefs;
    private final ApiClient apiClient;

    void showUpdateNotification() {
        // Tapping the notification opens the intent from ActivityUtils.buildMarketIntent, and
        // auto-cancel removes the notification after the tap.
        PendingIntent marketIntent = PendingIntent.getActivity(context, 0, ActivityUtils.buildMarketIntent(context), 0);
        Notification notification = (new NotificationCompat.Builder(context)).setContentTitle(context.getText(R.string.appName)).setContentText(context.getText(R.string.newVersion)).setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis()).setAutoCancel(true).setContentIntent(marketIntent).build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(64186493, notification);
    }

    public UpdateChecker(Context context, UpdateStatusListener listener) {
        this.context = context;
        this.listener = listener;
        this.apiClient = new ApiClientFactory().createApiClient(context);
        this.updatePrefs = new UpdateInfoPreferences(context);
    }

    public final void checkIfDue() {
        // The call holds this object's lock while run sends the request, so concurrent checkIfDue
        // calls on one checker issue run one at a time.
        if (this.updatePrefs.isCheckDue(86400000L)) {
            synchronized (this) {
                this.run();
            }

            // The outdated markers are removed after run returns; if the reply arrives later, the
            // callback may set them again.
            this.updatePrefs.clearOutdatedState();
        }

    }

    @Override
    public final void run() {
        final UpdatesStatusMethod method = new UpdatesStatusMethod();
        String appVersionName = (new AppInfo(this.context)).getVersionName();
        new AndroidVersion();
        // The SDK level is sent as a decimal string; for example, 21 becomes "21".
        String sdkVersion = String.valueOf(AndroidVersion.getSdkVersion());
        method.setInput(new UpdatesStatusInput(appVersionName, sdkVersion));
        method.setCallback(new UpdateCheckCallback(this));
        this.apiClient.execute(method);
    }

    public final void cancelNotification() {
        final NotificationManager notificationManager = (NotificationManager) this.context.getSystemService("notification");
        // Uses the same id as showUpdateNotification, and "notification" equals
        // Context.NOTIFICATION_SERVICE, so this removes that notification.
        notificationManager.cancel(64186493);
    }
}
