/*
 * Creates the root warning banner, tied to an activity that backs its preference-based dismissal
 * storage.
 */
package pl.ixdavia.android.buyers.home.notifications.banners;

import android.app.Activity;
import android.support.annotation.NonNull;

import pl.ixdavia.android.buyers.home.HomeDimenIds;
import pl.ixdavia.android.buyers.home.HomeStringIds;
import pl.ixdavia.android.buyers.home.notifications.storage.PreferenceNotificationStrategy;

public final class RootWarningFactory {

    private final Activity activity;

    public RootWarningFactory(@NonNull final Activity activity) {
        this.activity = activity;
    }

    public final BannerItem create() {
        // Each call builds a fresh item with the default MEDIUM priority. Its dismissal is stored
        // under the key RootWarnNotification.shown, and the colours given here equal the builder
        // defaults.
        return new BannerItemBuilder(HomeDimenIds.root_warning_text,
                new PreferenceNotificationStrategy(activity, "RootWarnNotification.shown"))
                .setTextColor(HomeStringIds.notification_text_color)
                .setBackgroundColor(HomeStringIds.notification_background)
                .setCallbacks(new RootWarningCallbacks(this))
                .setCondition(new RootWarningCondition(this))
                .build();
    }
}
