/*
 * Drawer home entry action: when run, it sends a click hit to TrackerFacade with the drawer
 * category, the home-screen label and a JSON form of a new DrawerTrackValue. It then opens the
 * home screen from the owning menu's activity.
 */
package pl.ixdavia;

import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import pl.ixdavia.android.common.analytics.JsonUtils;
import pl.ixdavia.android.common.analytics.TrackAction;
import pl.ixdavia.menu.analytics.DrawerTrackValue;
import pl.ixdavia.util.Navigator;

/**
 * NavigationMenu adds this action as the first entry every time it builds the menu.
 */
final class HomeScreenAction implements Runnable {
    final NavigationMenu menu;

    HomeScreenAction(NavigationMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        TrackerFacade.track(
                TrackEvent.hitBuilder()
                        .setCategory(TrackingScreen.DRAWER.toString())
                        .setLabel(DrawerLabel.HOME_SCREEN.toString())
                        .setAction(TrackAction.CLICK.toString())
                        .setValue(JsonUtils.toJson(new DrawerTrackValue()))
                        .build()
        );
        Navigator.startHome(menu.activity);
    }
}
