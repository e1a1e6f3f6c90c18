/*
 * Creates the Samsung S5 update banner, and holds the activity and handler that its callbacks and
 * settings action read.
 */
package pl.ixdavia.android.buyers.home.notifications.banners;

import android.app.Activity;
import android.os.Handler;
import android.support.annotation.NonNull;

import pl.ixdavia.android.buyers.home.HomeDimenIds;
import pl.ixdavia.android.buyers.home.HomeStringIds;
import pl.ixdavia.android.buyers.home.notifications.storage.PreferenceNotificationStrategy;

public final class SamsungS5UpdateFactory {

    final Activity activity;
    final Handler handler;

    public SamsungS5UpdateFactory(@NonNull final Activity activity, @NonNull final Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public final BannerItem create() {
        // HIGH priority makes this banner sort ahead of MEDIUM ones, such as the root warning,
        // when both pass, and it uses the notification_background_high colour. Its dismissal is
        // stored under SamsungS5UpdateRequiredNotification.shown.
        return new BannerItemBuilder(HomeDimenIds.samsung_s5_update_text,
                new PreferenceNotificationStrategy(activity, "SamsungS5UpdateRequiredNotification.shown"))
                .setTextColor(HomeStringIds.notification_text_color)
                .setBackgroundColor(HomeStringIds.notification_background_high)
                .setCallbacks(new SamsungS5Callbacks(this))
                .setCondition(new SamsungS5Condition(this))
                .setPriority(Priority.HIGH)
                .build();
    }
}
