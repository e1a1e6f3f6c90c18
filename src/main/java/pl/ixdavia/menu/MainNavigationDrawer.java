package pl.ixdavia.menu;

import android.support.v7.app.AppCompatActivity;

import pl.ixdavia.MenuDataSource;
import pl.ixdavia.android.common.base.module.model.LoginState;

/** Implements the application's main navigation drawer. */
public final class MainNavigationDrawer extends NavigationDrawerController {

  private MenuItemAdapter adapter;

  /**
   * Creates object and initializes navigation menu with provided items.
   * @param activity Parent activity
   * @param dataSource Items source
   */
  public MainNavigationDrawer(AppCompatActivity activity, MenuDataSource dataSource) {
    super(activity, dataSource);
    this.adapter = new MenuItemAdapter(activity.getApplicationContext(), dataSource);
    setAdapter(adapter);
  }

  @Override
  public final void onDrawerDragging(boolean inProgress) {
  }

  @Override
  public final void onEvent(LoginState state) {
    reload();
  }

  @Override
  public final void reload() {
    adapter.refresh();
    adapter.notifyDataSetChanged();
  }
}
