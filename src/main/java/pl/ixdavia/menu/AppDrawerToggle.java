/*
 * Action-bar drawer toggle that keeps the standard indicator handling of its superclass. It also
 * asks the owning controller's activity to rebuild its options menu whenever the drawer finishes
 * opening or closing, and it sends an analytics hit each time the drawer opens.
 */
package pl.ixdavia.menu;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import pl.ixdavia.TrackingScreen;
import pl.ixdavia.android.common.analytics.EventType;

final class AppDrawerToggle extends ActionBarDrawerToggle {

  final NavigationDrawerController owner;

  AppDrawerToggle(NavigationDrawerController owner, Activity activity,
                         DrawerLayout drawerLayout, int drawerImageRes,
                         int openDrawerContentDescRes) {
    // Passes the same description resource for the open state and 0 for the close state.
    super(activity, drawerLayout, openDrawerContentDescRes, 0);
    this.owner = owner;
  }

  @Override
  public final void onDrawerClosed(View drawerView) {
    super.onDrawerClosed(drawerView);
    this.owner.activity.supportInvalidateOptionsMenu();
  }

  @Override
  public final void onDrawerOpened(View drawerView) {
    super.onDrawerOpened(drawerView);
    this.owner.activity.supportInvalidateOptionsMenu();
    // track drawer open
    TrackerFacade.track(
        TrackEvent.hitBuilder()
            .setCategory(TrackingScreen.DRAWER.toString()).setAction(EventType.CLICK.toString()).build());
  }
}
