/*
 * Builds the side menu as an ordered list of MenuEntry items, each bound to a Runnable action that
 * holds a reference back to this menu. The public constructor supplies SessionFactory and
 * MenuFactory as providers and builds the list at once, and buildMenu can be called again to
 * rebuild it. The last entry depends on login state: logout showing the user's login when signed
 * in, login otherwise.
 */
package pl.ixdavia;

import android.app.Activity;
import android.text.Html;

import cz.aukro.R;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Provider;
import pl.ixdavia.android.common.base.module.listener.ModuleEventListener;
import pl.ixdavia.auth.AccountManager;
import pl.ixdavia.localization.AppConfigs;
import pl.ixdavia.menu.MenuEntry;

/**
 * A class whose aim is to build the side menu.
 */
public final class NavigationMenu extends BaseMenu {

    private final List<MenuEntry> menuItems = new LinkedList<MenuEntry>();
    private final Provider<AccountManager> sessionProvider;
    private final Provider<Object> menuProvider;
    /**
     * Package-private so LogoutAction can report LOGGED_OUT through it; it is null until
     * setListener is called.
     */
    ModuleEventListener listener;

    /**
     * @param activity an activity that will serve as a base for creating menu items
     */
    public NavigationMenu(final Activity activity) {
        this(activity, new SessionFactory(activity), new MenuFactory(activity));
    }

    private NavigationMenu(final Activity activity, Provider<AccountManager> sessionProvider, Provider<Object> menuProvider) {
        super(activity);
        this.sessionProvider = sessionProvider;
        this.menuProvider = menuProvider;
        // Runs last so that the session provider is set before buildMenu asks it for an
        // AccountManager.
        buildMenu();
    }

    @Override
    public void buildMenu() {
        AccountManager userSession = sessionProvider.get();
        // Clearing first keeps a rebuild from appending a second copy of every entry, and a fresh
        // AccountManager is read each time.
        menuItems.clear();
        menuItems.add(new MenuEntry(R.string.homeScreen, R.drawable.icon_home, new HomeScreenAction(this), activity));
        menuItems.add(new MenuEntry(R.string.categories, R.drawable.icon_categories, new CategoriesAction(this), activity));
        menuItems.add(new MenuEntry(R.string.myAllegro, R.drawable.icon_myallegro, new MyAllegroAction(this), activity));

        // The features config is fetched, but adds no entry here
        AppConfigs.getFeaturesConfig();
        AppConfigs.getFeaturesConfig();
        menuItems.add(new MenuEntry(R.string.preferences, R.drawable.icon_settings, new PreferencesAction(this),
                activity));

        if (userSession.isLoggedIn()) {
            LogoutAction action = new LogoutAction(this);
            // The logout label is the logout string formatted with the login and parsed as HTML,
            // so this entry is built from text rather than from a resource id and activity.
            menuItems.add(new MenuEntry(Html.fromHtml(String.format(activity.getResources().getString(
                    R.string.logout), userSession.getLogin())), R.drawable.icon_logout, action));
        } else {
            menuItems.add(new MenuEntry(R.string.loginNow, R.drawable.icon_logout, new LoginAction(
                    this), activity));
        }
    }

    @Override
    public List<MenuEntry> getMenuItems() {
        return menuItems;
    }

    @Override
    public void setListener(ModuleEventListener listener) {
        this.listener = listener;
    }
}
