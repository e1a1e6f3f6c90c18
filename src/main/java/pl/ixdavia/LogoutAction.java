/*
 * Drawer logout entry action that ends the session and resets navigation. When run, it records the
 * logout click with AnalyticsManager and sends a drawer hit to TrackerFacade. It then logs out
 * through a new AccountManager on the application context, starts home as a new task, and finally
 * reports LOGGED_OUT to the menu's listener.
 */
package pl.ixdavia;

import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.JsonUtils;
import pl.ixdavia.android.common.analytics.TrackAction;
import pl.ixdavia.android.common.analytics.event.ActionLabel;
import pl.ixdavia.android.common.base.module.model.LoginState;
import pl.ixdavia.auth.AccountManager;
import pl.ixdavia.menu.analytics.DrawerTrackValue;
import pl.ixdavia.util.Navigator;

final class LogoutAction implements Runnable {
    final NavigationMenu menu;

    LogoutAction(NavigationMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        AnalyticsManager.getInstance().trackClick(ActionLabel.LOGOUT);

        TrackerFacade.track(
                TrackEvent.hitBuilder()
                        .setCategory(TrackingScreen.DRAWER.toString())
                        .setLabel(DrawerLabel.LOG_OUT.toString())
                        .setAction(TrackAction.CLICK.toString())
                        .setValue(JsonUtils.toJson(new DrawerTrackValue()))
                        .build()
        );

        new AccountManager(menu.activity.getApplicationContext()).logout();
        Navigator.startHomeNewTask(menu.activity);
        // Reads the menu's listener field directly, so setListener must have been called on the
        // menu before this runs.
        menu.listener.onEvent(LoginState.LOGGED_OUT);
    }
}
