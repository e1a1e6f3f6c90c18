package pl.ixdavia;

import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import pl.ixdavia.android.common.analytics.JsonUtils;
import pl.ixdavia.android.common.analytics.TrackAction;
import pl.ixdavia.menu.analytics.DrawerTrackValue;
import pl.ixdavia.util.CategoriesLauncher;

final class CategoriesAction implements Runnable {
    final NavigationMenu menu;

    CategoriesAction(NavigationMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        TrackerFacade.track(
                TrackEvent.hitBuilder()
                        .setCategory(TrackingScreen.DRAWER.toString())
                        .setLabel(DrawerLabel.CATEGORIES.toString())
                        .setAction(TrackAction.CLICK.toString())
                        .setValue(JsonUtils.toJson(new DrawerTrackValue()))
                        .build()
        );
        CategoriesLauncher.openCategories(menu.activity, null);
    }
}
