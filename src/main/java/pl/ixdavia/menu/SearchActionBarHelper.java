package pl.ixdavia.menu;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewConfiguration;

import cz.aukro.R;

import java.lang.reflect.Field;

import pl.ixdavia.util.view.ActionbarSearchView;

/** Simple helper class managing action bar search */
public class SearchActionBarHelper {

  private static final String TAG = SearchActionBarHelper.class.getSimpleName();

  AppCompatActivity activity;
  private boolean useCustomSearchView;
  /**
   * Stays null until inflateMenu() runs. Before that, setMenuItemVisible() does nothing.
   */
  private Menu menu;

  /**
   * Creates helper object and initializes ActionBar. 
   * @param activity Activity used by helper class
   * @param useCustomSearchView shows a custom search view in the action bar instead of the
   *     search menu item
   */
  public SearchActionBarHelper(AppCompatActivity activity, boolean useCustomSearchView) {
    this.activity = activity;
    this.useCustomSearchView = useCustomSearchView;

    // The activity must already have a support action bar, because every call below dereferences
    // it.
    ActionBar ab = activity.getSupportActionBar();
    ab.setDisplayHomeAsUpEnabled(true);
    ab.setHomeButtonEnabled(true);
    ab.setDisplayShowTitleEnabled(false);

    // In custom mode the search view lives in the action bar's custom view slot instead of the
    // menu, so the search menu item is never inflated.
    if (useCustomSearchView) {
      ab.setDisplayShowCustomEnabled(true);
      ActionBar.LayoutParams params = new ActionBar.LayoutParams(
          ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
      ActionbarSearchView searchView = new ActionbarSearchView(this.activity);
      searchView.setSearchListener(new SearchRequestListener(this));
      ab.setCustomView(searchView, params);
    } 

    // forces the overflow menu button to be visible on devices without a hardware menu key
    try {
      // If the field is absent or not writable, the exception is swallowed and the platform
      // default is kept.
      ViewConfiguration config = ViewConfiguration.get(this.activity);
      Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
      if (menuKeyField != null) {
        menuKeyField.setAccessible(true);
        menuKeyField.setBoolean(config, false);
      }
    } catch (Exception ignored) {

    }
  }

  /**
   * Inflates the menu on action bar (must be called from Activity.onCreateOptionsMenu()).
   * @param menu Menu to inflate with action buttons
   * @param menuResourceId Resource menu's action button layout
   */
  public final void inflateMenu(Menu menu, int menuResourceId) {
    // The search menu is inflated before the caller's menu, and only when no custom view is used.
    MenuInflater inflater = activity.getMenuInflater();
    if (!useCustomSearchView) {
      inflater.inflate(R.menu.search, menu);
    }
    this.menu = menu;
    // A resource id of 0 means there are no extra action buttons.
    if (menuResourceId != 0) {
      inflater.inflate(menuResourceId, menu);
    }
  }

  /**
   * Displays the search widget in action bar.
   * @param visibleState Set search visibility
   */
  public final void setSearchVisible(boolean visibleState) {
    // The mode fixed in the constructor decides whether this toggles the custom view or the search
    // menu item.
    if (useCustomSearchView) {
      activity.getSupportActionBar().setDisplayShowCustomEnabled(visibleState);
    } else {
      setMenuItemVisible(R.id.action_search, visibleState);
    }
  }

  /**
   * Changes visibility of specified menu item.
   * @param resourceId Menu item resource id
   * @param visibleState Target visibility
   */
  public final void setMenuItemVisible(int resourceId, boolean visibleState) {
    if (menu == null) {
      return;
    }
    // Only top-level items are checked. Every item with a matching id is changed, not just the
    // first one.
    for (int i = 0; i < menu.size(); i++) {
      MenuItem item = menu.getItem(i);
      if (item.getItemId() == resourceId) {
        item.setVisible(visibleState);
      }
    }
  }
}
