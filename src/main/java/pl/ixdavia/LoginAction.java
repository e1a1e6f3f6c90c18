/*
 * Drawer login entry action: when run, it reports a drawer click with the log-in label and a
 * JSON-encoded DrawerTrackValue to TrackerFacade. It then opens the login overlay over the menu's
 * activity.
 */
package pl.ixdavia;

import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import pl.ixdavia.android.common.analytics.JsonUtils;
import pl.ixdavia.android.common.analytics.TrackAction;
import pl.ixdavia.menu.analytics.DrawerTrackValue;
import pl.ixdavia.util.ActivityUtils;

/**
 * NavigationMenu adds this action only while the session reports no logged-in user.
 */
final class LoginAction implements Runnable {
    final NavigationMenu menu;

    LoginAction(NavigationMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        TrackerFacade.track(
                TrackEvent.hitBuilder()
                        .setCategory(TrackingScreen.DRAWER.toString())
                        .setLabel(DrawerLabel.LOG_IN.toString())
                        .setAction(TrackAction.CLICK.toString())
                        .setValue(JsonUtils.toJson(new DrawerTrackValue()))
                        .build()
        );
        ActivityUtils.startLoginOverlay(menu.activity, null, 0);
    }
}
