package pl.ixdavia;

import android.content.Intent;

import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import pl.ixdavia.android.common.analytics.JsonUtils;
import pl.ixdavia.android.common.analytics.TrackAction;
import pl.ixdavia.menu.analytics.DrawerTrackValue;
import pl.ixdavia.settings.SettingsActivity;

final class PreferencesAction implements Runnable {
    final NavigationMenu menu;

    PreferencesAction(NavigationMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        TrackerFacade.track(
                TrackEvent.hitBuilder()
                        .setCategory(TrackingScreen.DRAWER.toString())
                        .setLabel(DrawerLabel.PREFERENCES.toString())
                        .setAction(TrackAction.CLICK.toString())
                        .setValue(JsonUtils.toJson(new DrawerTrackValue()))
                        .build()
        );
        menu.activity.startActivity(new Intent(menu.activity, SettingsActivity.class));
    }
}
