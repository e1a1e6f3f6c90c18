package pl.ixdavia.menu;

import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cz.aukro.R;

import pl.ixdavia.MenuDataSource;
import pl.ixdavia.android.common.base.module.listener.ModuleEventListener;

/**
 * Implements basic navigation drawer logic, its state management and actions.
 * To implement your own specific navigation extend this class and implement <code>reload()</code>
 * according to your needs.
 */
public abstract class NavigationDrawerController
    implements DrawerLayout.DrawerListener, AdapterView.OnItemClickListener, ModuleEventListener,
    DrawerStateListener {

  protected DrawerLayout drawerLayout;
  protected DrawerStateListener listener;
  AppCompatActivity activity;
  private ListView drawerMenuList;
  private ActionBarDrawerToggle drawerToggle;
  private BaseAdapter adapter;

  /**
   * Initializes navigation view and enables its use.
   * @param activity Owner Activity of navigation drawer
   * @param dataSource Navigation menu items data source
   */
  public NavigationDrawerController(AppCompatActivity activity, MenuDataSource dataSource) {
    this.activity = activity;

    // Registers this controller so the data source can send it module events, such as login
    // changes.
    dataSource.register(this);

    drawerLayout = (DrawerLayout) this.activity.findViewById(R.id.drawer_layout);
    drawerLayout.setScrimColor(this.activity.getResources().getColor(R.color.drawerScrim));
    drawerLayout.setDrawerListener(this);

    drawerMenuList = (ListView) this.activity.findViewById(R.id.mainMenuList);
    drawerMenuList.setOnItemClickListener(this);

    // Zero is passed for both content description resources.
    drawerToggle =
        new AppDrawerToggle(this, this.activity, drawerLayout, 0, 0);
    drawerToggle.setDrawerIndicatorEnabled(true);  // shows the drawer indicator icon
    drawerLayout.setDrawerListener(drawerToggle);
  }

  /** Disables drawer menu and animation of hamburger icon. Used for sub views. */
  public final void disable() {
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    drawerToggle.setDrawerIndicatorEnabled(false);
  }
  
  /** Reverts <code>disable()</code> actions. Must be called when disabled menu should be enabled. */
  public final void enable() {
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    drawerToggle.setDrawerIndicatorEnabled(true);
  }

  /** Closes the drawer, has no effect when drawer is already closed. */
  public final void hide() {
    // Only the left-edge drawer is tracked and closed.
    if (isDrawerOpen()) {
      drawerLayout.closeDrawer(Gravity.LEFT);
    }
  }

  /** @return Returns true when drawer is opened otherwise false. */
  private boolean isDrawerOpen() {
    return drawerLayout.isDrawerOpen(Gravity.LEFT);
  }

  /**
   * Checks if <code>Activity.onBackPressed()</code> should close the Activity. If there is a drawer
   * menu open then it will close the menu and return false, otherwise will return true.
   * @return True when activity can be closed otherwise false
   */
  public final boolean canGoBack() {
    boolean finish = true;
    if (isDrawerOpen()) {
      hide();
      finish = false;
    }

    return finish;
  }

  /**
   * Sets adapter used for providing items for navigation menu.
   * @param adapter Menu items adapter
   */
  public final void setAdapter(BaseAdapter adapter) {
    // The adapter's items must be MenuEntry instances, because onItemClick() casts them.
    this.adapter = adapter;
    drawerMenuList.setAdapter(adapter);
  }

  /**
   * Executes action associated with Item on navigation drawer menu and closes the drawer. Each
   * item defines its own action to run when clicked, see {@link pl.ixdavia.menu.MenuEntry} for
   * details.
   */
  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // The entry's action runs before the drawer starts closing.
    MenuEntry menuEntry = ((MenuEntry) adapter.getItem(position));
    menuEntry.getAction().run();
    hide();
  }

  @Override
  public void onDrawerClosed(View view) {
  }

  @Override
  public void onDrawerOpened(View view) {
  }

  @Override
  public void onDrawerSlide(View view, float slideOffset) {
  }

  /**
   * Called every time when drawer state changes. Takes care of informing about dragging state.
   * @param state State of drawer after change (could be also old one)
   */
  @Override
  public void onDrawerStateChanged(int state) {
    // Only the dragging state is forwarded, always as true. Nothing is reported while listener is
    // null.
    if (listener != null && state == DrawerState.STATE_DRAGGING) {
      listener.onDrawerDragging(true);
    }
  }

  /**
   * Hook for ActionBarDrawerToggle callback.
   * @param itemMenu Instance of menu item.
   * @return {@code true} if the drawer toggle handled the item
   */
  public final boolean onOptionsItemSelected(MenuItem itemMenu) {
    return drawerToggle.onOptionsItemSelected(itemMenu);
  }

  /**
   * Hook. Syncs the drawer indicator icon with the open/closed state of the drawer.
   */
  public final void syncState() {
    drawerToggle.syncState();
  }

  /**
   * Hook to synchronized drawer icon with configuration changes.
   * @param newConfig Delegation from <code>Activity.onConfigurationChanged()</code>.
   */
  public final void onConfigurationChanged(Configuration newConfig) {
    drawerToggle.onConfigurationChanged(newConfig);
  }
  
  /** Triggered by module to reload data source. */
  public abstract void reload();
}
