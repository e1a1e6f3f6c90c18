package pl.ixdavia;

import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import pl.ixdavia.android.common.analytics.JsonUtils;
import pl.ixdavia.android.common.analytics.TrackAction;
import pl.ixdavia.menu.analytics.DrawerTrackValue;
import pl.ixdavia.my.MyAllegroPage;
import pl.ixdavia.util.Navigator;

final class MyAllegroAction implements Runnable {
    final NavigationMenu menu;

    MyAllegroAction(NavigationMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        TrackerFacade.track(
                TrackEvent.hitBuilder()
                        .setCategory(TrackingScreen.DRAWER.toString())
                        .setLabel(DrawerLabel.MY_ALLEGRO.toString())
                        .setAction(TrackAction.CLICK.toString())
                        .setValue(JsonUtils.toJson(new DrawerTrackValue()))
                        .build()
        );
        Navigator.openMyAllegroSection(menu.activity, MyAllegroPage.WATCHED_ACTIVE);
    }
}
